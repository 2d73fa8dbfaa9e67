/*
 * Shows a finished-task screen: the image zooms in, and when that zoom ends the toolbar title and
 * status message are chosen from static flags on HomeFragment, then the message is shaken into
 * view. The flags are tested in the order cache, boost, cool, battery. Only the first one that is
 * set is used and reset to false, so any other set flag stays for a later visit. A banner ad is
 * loaded, and the toolbar's navigation button closes the screen.
 */
package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Adds;

public class CompletedActivity extends AppCompatActivity {
Toolbar toolbar;
TextView statusText;
ImageView completedImage;
AdView bannerAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completed);

        toolbar = this.findViewById(R.id.completed_toolbar);
        completedImage = this.findViewById(R.id.completed_img);
        statusText = this.findViewById(R.id.completed_txt);


        // The toolbar's navigation icon ends this activity, returning to whatever screen started
        // it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //  initialize ads with the app ID
        MobileAds.initialize(CompletedActivity.this, getString(R.string.appId));
        bannerAd = findViewById(R.id.BannerAdd);
        Adds.BannerAdd(bannerAd);
// loading Animation from Xml
        final Animation animShake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_activity);
        //loading Ainmation for Text Message
        final Animation animTxt = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        completedImage.setVisibility(View.VISIBLE);
        completedImage.startAnimation(animShake);
        // The listener is attached after startAnimation and still receives the end, because the
        // animation only begins on the next drawing pass.
        animShake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only one branch runs. If no flag is set, the title and status text keep whatever
                // the layout gives them, and the text is still shown and animated.
                if (HomeFragment.FLAG_CACHE) {
                    toolbar.setTitle("Cache");
                    statusText.setText("Cache Already Cleared");
                    HomeFragment.FLAG_CACHE = false;
                } else if (HomeFragment.FLAG_BOOST) {
                    toolbar.setTitle("Boost");
                    statusText.setText("Already Boosted");
                    HomeFragment.FLAG_BOOST = false;
                } else if (HomeFragment.FLAG_COOL) {
                    toolbar.setTitle("Cool");
                    statusText.setText("Already Cooled");
                    HomeFragment.FLAG_COOL = false;
                } else if (HomeFragment.FLAG_Battery) {
                    toolbar.setTitle("Battery Saver");
                    statusText.setText("Battery consumption can not more freeze");
                    HomeFragment.FLAG_Battery = false;
                }
                // The text is revealed only here, so the message appears once the image zoom has
                // finished.
                statusText.setVisibility(View.VISIBLE);
                statusText.startAnimation(animTxt);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

}
