/*
 * Runs a timed cooling display in three chained stages, each started from the end of the previous
 * animation. The fan image rises, then spins while the main background fades from red to dark
 * yellow. At the same time a worker thread counts a shown temperature down from HomeFragment.temp,
 * one degree every 2.2 seconds. After the countdown the fan zooms out, the main layout is swapped
 * for an overlay, and afterCoolingCompleteAnim plays a check mark, a bottom panel and staggered
 * suggestion cards. The cards open app management or boosting, or call SettingsActivity's screen
 * lock and smart charge methods and then hide.
 */
package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.jetradarmobile.snowfall.SnowfallView;
import com.security.antivirus.sefeanti.AppTaskActivity;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Adds;
import com.security.antivirus.sefeanti.utils.CardViewPreferences;

import java.text.DecimalFormat;

public class CoolingActivity extends AppCompatActivity {
    ImageView fanImage;
    RelativeLayout fanLayout;
    TextView coolingText;
    /**
     * Created with the activity on the main thread, so runnables the worker thread posts to it
     * update views on the UI thread.
     */
    Handler handler = new Handler();
    float temperature;
    SnowfallView snowfallView;
    ImageView completeMark;
    RelativeLayout mainLayout;


    Animation zoomInAnim;
    TextView coolCompleteText;
    Animation fanZoomOutAnim;
    Animation shakeAnim;
    Animation bottomTopAnim;
    Animation completeAnim;
    TextView totalKilledText;
    RelativeLayout cardViewLayout;
    RelativeLayout overlayLayout;
    LinearLayout bottomTopLayout;
    Toolbar coolingToolbar;
    Toolbar boostToolbar;
    CardView smartChargeCard;
    CardView screenLockCard;
    CardView manageAppCard;
    CardView boostCard;
    Button screenLockButton;
    Button smartChargeButton;
    Button manageAppButton;
    Button boostButton;
    AdView bannerAd;
    /**
     * Public and static, so it outlives this activity. The countdown thread stores the starting
     * temperature from HomeFragment.temp here.
     */
    public static float battryTemp_after_cooler;
    /**
     * Set to true on the UI thread at each countdown step; nothing in this class resets it to
     * false.
     */
    public static boolean FLAG_BATTERY_COOLED;


    /**
     * Slides in the four suggestion cards one after another. i runs from 1 to 4, and card iconId[i
     * - 1] starts after i * 500 ms, giving delays of 500, 1000, 1500 and 2000 ms. A fresh
     * Animation is loaded per card because one instance holds only one start offset.
     */
    private void imgStarAnim() {
        int[] iconId = {R.id.smart_charge_card, R.id.manage_app_card, R.id.boost_card, R.id.screen_lock_card};
        int i = 1;
        for (int val : iconId) {
            Animation animImg = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_card);
            animImg.setStartOffset(i * 500);
            this.findViewById(iconId[i - 1]).startAnimation(animImg);
            i++;
        }


    }

    /**
     * Final stage, called on the UI thread after the fan zooms out. The end of the check mark's
     * zoom hides the text and starts completeAnim and the bottom panel's rise. The end of
     * completeAnim then reveals the cards and their staggered slide-in.
     */
    public void afterCoolingCompleteAnim() {
        completeMark.setVisibility(View.VISIBLE);
        completeMark.startAnimation(zoomInAnim);
        coolCompleteText.setText("Your CPU is Cool Down");
        coolCompleteText.setVisibility(View.VISIBLE);
        coolCompleteText.startAnimation(shakeAnim);

        // Set after startAnimation; the end is still caught because the animation begins on the
        // next frame.
        zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                coolCompleteText.setVisibility(View.GONE);
                completeMark.startAnimation(completeAnim);
                bottomTopLayout.setVisibility(View.VISIBLE);
                bottomTopLayout.startAnimation(bottomTopAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        completeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardViewLayout.setVisibility(View.VISIBLE);
                totalKilledText.setText("Cpu Cooled");

                imgStarAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }

    /**
     * Back, like both toolbar arrows, passes the application context to Adds.inSertionADD and then
     * finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Adds.inSertionADD(getApplicationContext());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, since requestWindowFeature
        // throws once content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_cooling);

        coolingToolbar = this.findViewById(R.id.toolbar_cooling);
        // boostToolbar is the one retitled once the overlay replaces the main layout. Both
        // toolbars get the same back behaviour, so whichever is visible closes the screen the same
        // way.
        boostToolbar = findViewById(R.id.boost_toolbar);
        coolingToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adds.inSertionADD(getApplicationContext());
                finish();
            }
        });
        boostToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adds.inSertionADD(getApplicationContext());
                finish();
            }
        });
        bottomTopLayout = this.findViewById(R.id.bottomTopLay);
        cardViewLayout = this.findViewById(R.id.cardView_lay);
        overlayLayout = this.findViewById(R.id.overlaymain_div);
        fanLayout = this.findViewById(R.id.fan_div);
        mainLayout = this.findViewById(R.id.main_div);
        fanImage = this.findViewById(R.id.fan_img);
        coolingText = this.findViewById(R.id.cooling_txt);
        completeMark = this.findViewById(R.id.complete_mark);
        coolCompleteText = this.findViewById(R.id.cool_complete_txt);
        totalKilledText = this.findViewById(R.id.total_killed_process);
        snowfallView = this.findViewById(R.id.snow_flake);
        temperature = HomeFragment.temp;
        // Stage one: the fan rises into place. Its end listener, set further down, starts the
        // spin, the colour fade and the countdown.
        final Animation fanRiseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_top_rotation);
        fanImage.setVisibility(View.VISIBLE);
        fanImage.startAnimation(fanRiseAnim);

        final Animation clockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
        //loading Animation Zoom out for fan
        fanZoomOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fan_zoom_out);
        //loading Animation shake for the completion text; zoom in at the end complete animation
        shakeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        zoomInAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_activity);


        completeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtop_comlete);
        bottomTopAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtop);


        //  initialize ads with the app ID
        MobileAds.initialize(CoolingActivity.this, getString(R.string.appId));
        bannerAd = findViewById(R.id.BannerAdd);
        Adds.BannerAdd(bannerAd);

//card and Bottom view layout code
        smartChargeCard = findViewById(R.id.smart_charge_card);

        screenLockCard = findViewById(R.id.screen_lock_card);

        manageAppCard = findViewById(R.id.manage_app_card);

        boostCard = findViewById(R.id.boost_card);

        smartChargeButton = findViewById(R.id.enable_smart_charg_btn);

        screenLockButton = findViewById(R.id.enable_screen_lock_btn);

        boostButton = findViewById(R.id.boost_btn);

        manageAppButton = findViewById(R.id.manage_app_btn);
// apply the saved visibility of the screen lock and smart charge cards
        CardViewPreferences.getCardPreference(getApplicationContext(),screenLockCard,smartChargeCard);

        manageAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent appTaskIntent = new Intent(getApplicationContext(), AppTaskActivity.class);
                startActivity(appTaskIntent);
            }
        });

        smartChargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.smartCharge();
                // Hiding the card right after the call removes the offer once it has been used on
                // this screen.
                smartChargeCard.setVisibility(View.GONE);
            }
        });
        screenLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsActivity.screenLock(getApplicationContext());
                screenLockCard.setVisibility(View.GONE);
            }
        });

        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent boostIntent = new Intent(getApplicationContext(), BoostActivity.class);
                startActivity(boostIntent);
            }
        });

        fanRiseAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Stage two starts here, on the UI thread, when the rise finishes.
                snowfallView.setVisibility(View.VISIBLE);
                // Fill-after keeps the fan at its final rotated pose when the spin ends instead of
                // snapping back, until clearAnimation runs later.
                clockwise.setFillAfter(true);

                fanImage.startAnimation(clockwise);
             // ObjectAnimator calls mainLayout.setBackgroundColor with colours blended by
             // ArgbEvaluator. The colour moves from redColor to darkYellow over 10 s, after a 300
             // ms delay.
             ObjectAnimator colorFade = ObjectAnimator.ofObject(mainLayout, "backgroundColor", new ArgbEvaluator(), CoolingActivity.this.getApplicationContext().getResources().getColor(R.color.redColor), CoolingActivity.this.getApplicationContext().getResources().getColor(R.color.darkYellow));
                colorFade.setDuration(10000);
                colorFade.setStartDelay(300);
                colorFade.start();
                // The countdown sleeps between steps, so it runs on its own thread to keep the UI
                // responsive. View updates go through handler and runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        battryTemp_after_cooler=HomeFragment.temp;
                        // Counts from the integer part of the temperature down to temp - 5. With
                        // temp 38.0 it shows 38 through 33, six steps taking about 13.2 s. With
                        // 38.7 it stops at 34, because 33 < 33.7, giving five steps. It also stops
                        // as soon as the activity is finishing.
                        for (int i =(int) battryTemp_after_cooler; i >= battryTemp_after_cooler-5 && !isFinishing(); i--) {
                            // Copied into a final local because the posted runnable can only
                            // capture effectively final variables, and i keeps changing.
                            final int val = i;

                            handler.post(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    // The int goes through DecimalFormat, so 37 is shown as 37°C
                                    // with no decimals.
                                    coolingText.setText(new DecimalFormat("##.##").format(val) + "\u00B0C");
                                    FLAG_BATTERY_COOLED=true;
                                }
                            });
                            // The sleep follows every step, including the last, so the final value
                            // stays on screen 2.2 s before the fan zooms out.
                            try {
                                Thread.sleep(2200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // Skips the closing animations when the user has already left, so views of
                        // a finishing activity are not animated.
                        if (isFinishing()) return;
                        CoolingActivity.this.runOnUiThread(new Runnable() // start actions in UI thread
                        {
                            @Override
                            public void run() {
                                // clearAnimation drops the fill-after spin so the zoom-out starts
                                // from the fan's normal state.
                                fanImage.clearAnimation();
                                fanImage.startAnimation(fanZoomOutAnim);
                                fanZoomOutAnim.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        // Stage three: the main layout is removed and the overlay
                                        // holding the completion views is shown before
                                        // afterCoolingCompleteAnim chains the rest.
                                        mainLayout.setVisibility(View.GONE);
                                        boostToolbar.setTitle(getResources().getString(R.string.sys_cool));
                                        overlayLayout.setVisibility(View.VISIBLE);
                                        afterCoolingCompleteAnim();
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }
                        });
                    }
                }).start();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }
}
