/*
 * Plays a staged cleaning animation and then shows a result screen with the cleaned cache size and
 * shortcut cards. onCreate loads the installed-app list, starts the ring and pulse animations, and
 * starts animationThread, whose only job is to start cycleThread. cycleThread posts a pair of app
 * icons to the UI thread about once a second, then switches to the UI thread to cancel the running
 * animations and slide in the overlay. From there, animation listeners chain the stages. The
 * overlay's end shows the check mark with zoomInAnimation. Its listener, set by bottomTopDiv,
 * reveals the bottom panel and runs completeAnimation. That animation's end shows the toolbar, the
 * size text and the cards that imgStarAnim staggers. Back and toolbar navigation both call
 * Adds.inSertionADD before finishing.
 */
package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.antivirus.sefeanti.AppTaskActivity;
import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Adds;
import com.security.antivirus.sefeanti.utils.CardViewPreferences;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.ArrayList;

public class SystemCacheActivity extends AppCompatActivity {
    ImageView
            first_left, first_right, second_left, second_right, third_left, third_right, complete_mark;
    RelativeLayout mainDiv, overlayMainDiv, overlayTopDiv, cardViewLayout;
    private ImageView app_icon_left, app_icon_right;
    Animation zoomInAnimation, bottomTopAnimation, completeAnimation;
    LinearLayout bottomTopLayout;
    Toolbar toolbar;
    TextView totalCacheCleaned;
    CardView smartChargeCard, screenLockCard, manageAppCard, boostCard;
    Button enableSmartChargeButton,
            enableScreenLockButton, manageAppButton, boostButton;
    AdView bannerAd;


    private final static long CACHE_APP = Long.MAX_VALUE;
    /**
     * Filled on the UI thread in onCreate before any thread starts; cycleThread and its posted
     * runnables only read it.
     */
    ArrayList<ListInstalledAppModel> installedApps;

    Thread cycleThread, animationThread;


    /**
     * Written by cycleThread and read by runnables on the UI thread; a runnable reads the field
     * when it runs, not the value current when it was posted.
     */
    int currentIndex;
    /**
     * Created during construction on the main thread, so everything posted through it runs on the
     * UI thread.
     */
    Handler handler = new Handler();


    /**
     * Must run before zoomInAnimation ends; it is called in the same UI callback that starts the
     * zoom, so the listener is in place first.
     */
    private void bottomTopDiv() {
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottomTopLayout.setVisibility(View.VISIBLE);
                bottomTopLayout.startAnimation(bottomTopAnimation);
                complete_mark.startAnimation(completeAnimation);
                // Attached in the same callback right after startAnimation, before any frame is
                // drawn, so the end event is still delivered.
                completeAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        toolbar.setVisibility(View.VISIBLE);
                        totalCacheCleaned.setVisibility(View.VISIBLE);
                        // Reads a static field on CacheScanningActivity, so the amount shown is
                        // whatever that activity last stored there.
                        totalCacheCleaned.setText(Utils.humanReadableByteCount(CacheScanningActivity.packageSize, true) +
                                "\nCache Cleaned");
                        cardViewLayout.setVisibility(View.VISIBLE);
                        imgStarAnim();

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void imgStarAnim() {
        // Array order sets the stagger order of the cards.
        int ids[] = {R.id.smart_charge_card, R.id.manage_app_card, R.id.boost_card, R.id.screen_lock_card};
        CardView card;
        Animation cardAnimation;
        // i and the offset counter advance together, so ids[counter-1] is ids[i]. The four cards
        // start at 500, 1000, 1500 and 2000 ms, in the order smart charge, manage app, boost,
        // screen lock.
        for (int i = 0, cardAnimationStartOfsetTime=1; i < ids.length; i++,cardAnimationStartOfsetTime++) {
            // A fresh animation is loaded per card because each one gets its own start offset; one
            // shared instance would hold a single offset.
            cardAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_card);
            cardAnimation.setStartOffset(cardAnimationStartOfsetTime*500);
            card = findViewById(ids[cardAnimationStartOfsetTime-1]);
            card.startAnimation(cardAnimation);

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Adds.inSertionADD(getApplicationContext());
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_cache);

        // Mobile Ads is initialised with the app-id resource before the banner is handed to
        // Adds.BannerAdd.
        MobileAds.initialize(this, getString(R.string.appId));
        bannerAd = findViewById(R.id.BannerAdd);
        Adds.BannerAdd(bannerAd);


        installedApps = new ArrayList<>();


        toolbar = findViewById(R.id.cache_clean_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adds.inSertionADD(getApplicationContext());
                finish();
            }
        });

        // Runs synchronously on the UI thread, so the list is complete before cycleThread reads
        // its size.
        Utils.initListInstalledApps(getApplicationContext(), installedApps);

        mainDiv = findViewById(R.id.main_div);
        overlayMainDiv = findViewById(R.id.overlaymain_div);
        overlayTopDiv = findViewById(R.id.overlayTop);
        bottomTopLayout = findViewById(R.id.bottomTopLay);
        totalCacheCleaned = findViewById(R.id.total_cache_cleaned);


        final Animation first = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_left_to_center);
        final Animation second = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_right_to_center);
        final Animation third = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.center_to_bottom);
        final Animation secondRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.second_right_to_bottom);
        final Animation secondLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.second_left_to_bottom);
        final Animation thirdLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.third_left_to_bottom);
        final Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
        final Animation leftToBottomApp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_bootom_app);
        final Animation rightToBottomApp = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_bottom_app);
        final Animation topBottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.topbottom);

        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_activity);
        bottomTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtop);
        completeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtop_comlete);

        mainDiv.startAnimation(pulse);
        first_left = findViewById(R.id.first_left);
        second_left = findViewById(R.id.second_left);
        third_left = findViewById(R.id.third_left);


        first_left.startAnimation(first);

        first_right = findViewById(R.id.first_right);
        second_right = findViewById(R.id.second_right);
        third_right = findViewById(R.id.third_right);
        complete_mark = findViewById(R.id.complete_mark);


        first_right.startAnimation(second);

        second_left.startAnimation(secondLeft);
        third_left.startAnimation(thirdLeft);
        second_right.startAnimation(secondRight);
        third_right.startAnimation(third);


        app_icon_left = findViewById(R.id.app_icon_left);
        app_icon_right = findViewById(R.id.app_icon_right);
        cardViewLayout = findViewById(R.id.cardView_lay);
        smartChargeCard = findViewById(R.id.smart_charge_card);
        screenLockCard = findViewById(R.id.screen_lock_card);
        manageAppCard = findViewById(R.id.manage_app_card);
        boostCard = findViewById(R.id.boost_card);

        enableSmartChargeButton = findViewById(R.id.enable_smart_charg_btn);
        enableScreenLockButton = findViewById(R.id.enable_screen_lock_btn);
        boostButton = findViewById(R.id.boost_btn);
        manageAppButton = findViewById(R.id.manage_app_btn);


        CardViewPreferences.getCardPreference(getApplicationContext(),
                screenLockCard, smartChargeCard);


        manageAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AppTaskActivity.class);
                startActivity(intent);
            }
        });
        enableSmartChargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.smartCharge();
                // The card is hidden once the feature is enabled, so it cannot be pressed twice on
                // this screen.
                smartChargeCard.setVisibility(View.GONE);
            }
        });
        enableScreenLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.screenLock(getApplicationContext());
                screenLockCard.setVisibility(View.GONE);
            }
        });

        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BoostActivity.class);
                startActivity(intent);
            }
        });


        // animationThread does nothing but create and start cycleThread, so the icon loop runs off
        // the UI thread.
        animationThread = new Thread(new Runnable() {
            @Override
            public void run() {
                cycleThread = new Thread(new Runnable() {
                    @Override
                    public void run() {

                        // The posted runnable reads indices i+1 and i+2, so i+2 must be below the
                        // size. i is also capped at size/2. With 6 apps, i runs 0 to 3, which is
                        // four pairs up to index 5. With 10 apps the size/2 cap gives i 0 to 5,
                        // about 6 seconds. With fewer than 3 apps the loop never runs and the
                        // overlay follows at once.
                        for (int i = 0; i <= installedApps.size() / 2 && i + 2 < installedApps.size() && !isFinishing(); i++) {
                            currentIndex = i;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {

                                    // Index 0 is never shown; the left icon takes i+1 and the
                                    // right icon takes i+2.
                                    int pos = currentIndex + 1;


                                    app_icon_left.setImageDrawable(installedApps.get(pos).getIcon());
                                    app_icon_left.startAnimation(leftToBottomApp);


                                    app_icon_right.setImageDrawable(installedApps.get(pos + 1).getIcon());
                                    app_icon_right.startAnimation(rightToBottomApp);


                                }
                            });

                            try {
                                // The one-second sleep sets the pace of the icon pairs; if it is
                                // interrupted, the stack trace is printed and the loop continues.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                        }
                        // If the activity is finishing, the closing stage is skipped so no views
                        // are animated on a leaving screen.
                        if (isFinishing()) return;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                overlayTopDiv.startAnimation(topBottom);
                                overlayTopDiv.setVisibility(View.VISIBLE);

                                // The ring, icon and pulse animations are cleared from their views
                                // and cancelled before mainDiv is hidden, so none keeps running
                                // under the overlay.
                                mainDiv.clearAnimation();
                                first_left.clearAnimation();
                                second_left.clearAnimation();
                                third_left.clearAnimation();
                                first_right.clearAnimation();
                                second_right.clearAnimation();
                                third_right.clearAnimation();
                                app_icon_right.clearAnimation();
                                app_icon_left.clearAnimation();
                                pulse.cancel();
                                first.cancel();
                                second.cancel();
                                third.cancel();
                                leftToBottomApp.cancel();
                                rightToBottomApp.cancel();
                                secondRight.cancel();
                                thirdLeft.cancel();
                                secondLeft.cancel();
                                mainDiv.setVisibility(View.GONE);
                                // The listener is set within the same UI runnable that started
                                // topBottom, before a frame runs, so its end is still received.
                                topBottom.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        overlayTopDiv.setVisibility(View.GONE);
                                        overlayMainDiv.setVisibility(View.VISIBLE);
                                        complete_mark.setVisibility(View.VISIBLE);
                                        complete_mark.startAnimation(zoomInAnimation);
                                        // The zoom was just started above; bottomTopDiv now hooks
                                        // the rest of the chain to its end.
                                        bottomTopDiv();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });


                            }

                        });

                    }
                });
                cycleThread.start();
            }
        });
        animationThread.start();


    }


}
