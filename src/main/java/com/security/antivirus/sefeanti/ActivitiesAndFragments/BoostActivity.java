/*
 * Drives a full-screen memory boost screen. On launch it counts a label up to the current RAM
 * usage and runs idle wave, ripple and line animations. A tap on the boost button does two things.
 * Execute collects running processes into Utils.pmanager and hands off to executeNext, which
 * starts SysRamCleanTask and records RAM in use in its onBegin callback. boostAppAnim fades in an
 * icon ring, and animateImages, on a worker thread, cycles installed-app icons through eight slots
 * in timed rounds. When the rounds end, a result panel, a toast and cards show the freed RAM and
 * the process count. Shared fields such as iconIndex, stepCount, ramUsedBefore and installedApps
 * link these steps, and the two animation threads stop early once the activity is finishing.
 */
package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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
import android.widget.Toast;

import com.gelitenight.waveview.library.WaveView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.antivirus.sefeanti.AppTaskActivity;
import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.ProcessManager.ProcessManager;
import com.security.antivirus.sefeanti.ProcessManager.SysRamCleanTask;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.callback.ICleanCallback;
import com.security.antivirus.sefeanti.utils.Adds;
import com.security.antivirus.sefeanti.utils.CardViewPreferences;
import com.security.antivirus.sefeanti.utils.Utils;
import com.security.antivirus.sefeanti.waterwave_progress.WaveHelper;
import com.skyfishjy.library.RippleBackground;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps views, animations and counters in fields so that click listeners, background threads and
 * animation callbacks all reach the same objects. Most are bound once in onCreate and never
 * rebound.
 */
public class BoostActivity extends AppCompatActivity {

    /**
     * Promotional cards shown inside cardViewLayout after a boost. Smart charge and screen lock
     * are hidden when their enable buttons are tapped, and boostCard is hidden from the start.
     */
    CardView smartChargeCard;
    CardView screenLockCard;
    CardView manageAppCard;
    CardView boostCard;
    Button enableSmartChargeButton;
    Button enableScreenLockButton;
    Button manageAppButton;
    Button boostButton;

    /**
     * Circular wave gauge shown before a boost; the boost click hides it.
     */
    WaveView waveView;


    /**
     * Starting border colour. onCreate assigns a different colour before applying the border, so
     * only the width of 2 keeps its declared value.
     */
    private int mBorderColor = Color.parseColor("#b8f1ed");
    private int mBorderWidth = 2;
    WaveHelper waveHelper;
    TextView killedProcessText;
    /**
     * Next position in installedApps for the icon ring. animateImages advances it by eight per
     * round and the completion callback resets it to 0. Because it starts at 0, the first round
     * shows the same eight icons that boostAppAnim placed.
     */
    public int iconIndex;

    /**
     * RAM in use just before cleaning, computed as total minus free. It stays 0 until the clean
     * task's onBegin callback assigns it, and the freed amount shown is this value minus
     * ramUsedAfter.
     */
    long ramUsedBefore = 0;
    long ramUsedAfter;
    /**
     * Filled once in onCreate by Utils.initListInstalledApps and only read afterwards. The icon
     * slots index into it directly by position.
     */
    ArrayList<ListInstalledAppModel> installedApps;
    RippleBackground rippleBackground;
    ImageView blueLineImage;
    ImageView redLineImage;
    ImageView purpleLineImage;
    ImageView fanRotateImage;
    /**
     * Eight icon slots around the fan. boostAppAnim and each round of animateImages fill them from
     * installedApps, and displayData moves each one toward the center.
     */
    ImageView topCenterImage, topLeftImage, topRightImage, leftImage, rightImage, bottomImage, bottomLeftImage, bottomRightImage;
    ImageView lightImage;
    ImageView secondLightImage;
    ImageView thirdLightImage;
    ImageView scanImage;
    ImageView leftStarImage1;
    ImageView leftStarImage2;
    ImageView rightStarImage;
    ImageView completeMarkImage;
    ImageView flashImage;
    RelativeLayout boostRamLayout;
    RelativeLayout optimizeDoneLayout;
    RelativeLayout fanContainer;
    RelativeLayout cardViewLayout;
    RelativeLayout overlayMainLayout;
    ImageView ramOptimizeDoneImage;
    TextView optimizeStatusText;
    LinearLayout bottomTopLayout;
    /**
     * The three animations below are loaded fresh on each call to afterBoostCompleteAnim, which
     * sets their listeners.
     */
    Animation bottomTopAnimation;
    Animation completeAnimation;
    Animation zoomInAnimation;
    TextView statusText;
    /**
     * Number of extra icon rounds, set in boostAppAnim as the app count divided by eight using
     * integer division; 50 apps gives 6.
     */
    int stepCount;
    /**
     * Worker that paces the icon rounds with sleeps; every view change it triggers goes through
     * runOnUiThread.
     */
    private Thread animationThread;
    /**
     * Created on the UI thread in onCreate; only the clean task's finish callback posts to it.
     */
    Handler handler;
    /**
     * Carries the count-up text changes from the cleanMemory worker back to the UI thread, since
     * that worker must not touch views itself.
     */
    Handler progressHandler;
    /**
     * Two toolbars, each of which closes the activity. toolbarBoost is hidden when a boost
     * completes, and boostToolbar is given the title Boost at that moment.
     */
    Toolbar toolbarBoost;
    Toolbar boostToolbar;
    /**
     * Show the RAM usage count from cleanMemory; LightAnimation hides both at the first icon
     * round.
     */
    TextView batteryPercentText;
    TextView batteryPercentSignText;
    private Thread zoomInThread;
    private AdView mAdView;


    /**
     * Builds the screen in a fixed order: window flags before setContentView, then view binding,
     * card preferences and listeners, the banner ad, the RAM count-up, the idle animations, and
     * last the installed-app list that the boost button relies on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android rejects feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_boost);

        //id declaration
        //ripple background
        rippleBackground = findViewById(R.id.content);
        // Keeps running until the boost button stops it.
        rippleBackground.startRippleAnimation();


        //fan containers and images
        boostRamLayout = findViewById(R.id.boost_ram_div);

        topCenterImage = findViewById(R.id.img_top_center);
        topLeftImage = findViewById(R.id.img_top_left);
        topRightImage = findViewById(R.id.img_top_right);
        rightImage = findViewById(R.id.img_right);
        leftImage = findViewById(R.id.img_left);
        bottomImage = findViewById(R.id.img_bottom);
        bottomLeftImage = findViewById(R.id.img_bottom_left);
        bottomRightImage = findViewById(R.id.img_bottom_right);
        ramOptimizeDoneImage = findViewById(R.id.ram_optimize_done);
        optimizeDoneLayout = findViewById(R.id.optmize_done_div);
        optimizeStatusText = findViewById(R.id.optimize_status);
        fanContainer = findViewById(R.id.fan_container);
        purpleLineImage = findViewById(R.id.purple_line);
        redLineImage = findViewById(R.id.red_line);
        blueLineImage = findViewById(R.id.blue_line);
        fanRotateImage = findViewById(R.id.fan_rotate);
        lightImage = findViewById(R.id.light);
        secondLightImage = findViewById(R.id.light2);
        thirdLightImage = findViewById(R.id.light3);
        scanImage = findViewById(R.id.scan);
        statusText = findViewById(R.id.status_txt);
        bottomTopLayout = findViewById(R.id.bottomTopLay);
        cardViewLayout = findViewById(R.id.cardView_lay);
        leftStarImage1 = findViewById(R.id.left_star1);
        leftStarImage2 = findViewById(R.id.left_star2);
        rightStarImage = findViewById(R.id.right_star);
        completeMarkImage = findViewById(R.id.complete_mark);
        overlayMainLayout = findViewById(R.id.overlaymain_div);
        smartChargeCard = findViewById(R.id.smart_charge_card);
        screenLockCard = findViewById(R.id.screen_lock_card);
        manageAppCard = findViewById(R.id.manage_app_card);
        boostCard = findViewById(R.id.boost_card);
        // The boost card never shows on this screen; only the other three cards take part in
        // imgStarAnim2.
        boostCard.setVisibility(View.GONE);
        enableSmartChargeButton = findViewById(R.id.enable_smart_charg_btn);
        enableScreenLockButton = findViewById(R.id.enable_screen_lock_btn);
        manageAppButton = findViewById(R.id.manage_app_btn);

        // Hands the screen lock and smart charge cards to CardViewPreferences before their enable
        // buttons are wired.
        CardViewPreferences.getCardPreference(getApplicationContext(), screenLockCard, smartChargeCard);

        //manage apps button functionality
        manageAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The application context only names the package for this explicit intent. The
                // launch itself goes through this activity's startActivity.
                Intent intent = new Intent(getApplicationContext(), AppTaskActivity.class);
                startActivity(intent);
            }
        });


        enableSmartChargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Turns on smart charge through a static call on SettingsActivity, then hides the
                // card so it cannot be tapped again while this screen is open.
                SettingsActivity.smartCharge();
                smartChargeCard.setVisibility(View.GONE);


            }
        });
        enableScreenLockButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as smart charge: static SettingsActivity call first, then the card
                // is hidden.
                SettingsActivity.screenLock(getApplicationContext());

                screenLockCard.setVisibility(View.GONE);

            }
        });


        mAdView = findViewById(R.id.BannerAdd);
     // The ads SDK is initialised with the app id from resources before the banner view is handed
     // to Adds.BannerAdd.
     MobileAds.initialize(this,getString(R.string.appId));
        Adds.BannerAdd(mAdView);


        //battery percentage
        batteryPercentText = findViewById(R.id.bateryPercentage);
        batteryPercentSignText = findViewById(R.id.bateryPercentageSign);
        // progressHandler must exist before cleanMemory runs, because its worker posts through
        // this handler from the first iteration.
        progressHandler = new Handler();
        cleanMemory();


        toolbarBoost = findViewById(R.id.toolbar_boost_);
        toolbarBoost.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        boostToolbar = findViewById(R.id.boost_toolbar);
        boostToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        killedProcessText = findViewById(R.id.total_killed_process);
        //boost button
        boostButton = findViewById(R.id.boost_btn);

        //flashing light animation

        Animation flashAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flash_anim);
        flashImage = findViewById(R.id.flashImg);
        flashImage.startAnimation(flashAnim);


        //animations
        Animation blueLineAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blue_line_anim);
        // redLineAnim loads purple_line_anim, while the purple line gets rotate_lines. The boost
        // click clears all three line animations.
        Animation redLineAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.purple_line_anim);
        Animation anim_purpleline = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_lines);
        purpleLineImage.startAnimation(anim_purpleline);
        redLineImage.startAnimation(redLineAnim);
        blueLineImage.startAnimation(blueLineAnim);

        waveView = findViewById(R.id.wave);
        waveView.setShapeType(WaveView.ShapeType.CIRCLE);
        waveView.setWaveColor(Color.parseColor("#3CABEF"), Color.parseColor("#8D1D9A"));
        mBorderColor = Color.parseColor("#4D9CD6");
        waveView.setBorder(mBorderWidth, mBorderColor);
        // Wave colours, border and shift are set before WaveHelper takes over the view.
        waveView.setWaveShiftRatio(100.0f);


        // WaveHelper animates the wave from here on; onDestroy cancels it.
        waveHelper = new WaveHelper(waveView);
        waveHelper.start();

        //initialize array list
        installedApps = new ArrayList<>();
        // Loads the app list synchronously on the UI thread, before the boost button can be
        // tapped. boostAppAnim reads indexes 0 through 7, so it needs at least eight entries.
        Utils.initListInstalledApps(getApplicationContext(), installedApps);

        handler = new Handler();

        //boost button functionality
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The boost animation and the cleanup start first. Then the idle visuals stop, and
                // the button becomes invisible so it cannot start a second boost.
                statusText.setText("Your phone is boosting...");
                boostAppAnim();
                Execute();
                waveView.setVisibility(View.GONE);
                rippleBackground.stopRippleAnimation();
                boostButton.setVisibility(View.INVISIBLE);
                purpleLineImage.clearAnimation();
                blueLineImage.clearAnimation();
                redLineImage.clearAnimation();
                // Replays the line zoom every 1.4 seconds for up to 1001 rounds, about 23 minutes,
                // and stops early when the activity is finishing. The zoom itself always runs on
                // the UI thread.
                zoomInThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int i = 0; i <= 1000 && !isFinishing(); i++) {
                            try {
                                Thread.sleep(1400);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        imgZoominAnim();
                                    }
                                });
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                zoomInThread.start();
            }
        });


    }


    //counts the displayed percentage up to the current RAM usage
    public void cleanMemory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads usage once, then posts one label update per value from 0 to usedRam
                // inclusive, 50 ms apart. For 63 that is 64 updates over about 3.2 seconds.
                int progress;
                long usedRam = Utils.ramUsagePercentage(getApplicationContext());
                for (progress = 0; progress <= usedRam; progress++) {

                    // The anonymous runnable needs a final copy, so each posted update shows the
                    // value from its own iteration.
                    final long finalProgress = progress;
                    progressHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            batteryPercentText.setText("" + finalProgress);
                        }
                    });

                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }



    //method for boost apps animation
    public void boostAppAnim() {
        // Shows the icon ring layout and fixes stepCount, then fades the layout in. The listener
        // fills the eight slots from the first eight apps while they are hidden, and reveals them
        // when the fade ends.
        boostRamLayout.setVisibility(View.VISIBLE);
        // For example, 50 apps gives 6, so animateImages runs 7 rounds; fewer than 8 apps gives 0,
        // which skips the rounds.
        stepCount = installedApps.size() / 8;
        Animation displayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_sec);

        boostRamLayout.startAnimation(displayAnimation);
        displayAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Icons are set while the slots are made invisible, so none appears before the
                // fade completes.
                topCenterImage.setImageDrawable(installedApps.get(0).getIcon());
                topLeftImage.setImageDrawable(installedApps.get(1).getIcon());
                topRightImage.setImageDrawable(installedApps.get(2).getIcon());
                leftImage.setImageDrawable(installedApps.get(3).getIcon());
                rightImage.setImageDrawable(installedApps.get(4).getIcon());
                bottomImage.setImageDrawable(installedApps.get(5).getIcon());
                bottomLeftImage.setImageDrawable(installedApps.get(6).getIcon());
                bottomRightImage.setImageDrawable(installedApps.get(7).getIcon());

                topCenterImage.setVisibility(View.INVISIBLE);
                topLeftImage.setVisibility(View.INVISIBLE);
                topRightImage.setVisibility(View.INVISIBLE);
                leftImage.setVisibility(View.INVISIBLE);
                rightImage.setVisibility(View.INVISIBLE);
                bottomRightImage.setVisibility(View.INVISIBLE);
                bottomImage.setVisibility(View.INVISIBLE);
                bottomLeftImage.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only at this point does fanContainer become visible and animateImages start, so
                // the rounds wait for the fade.
                fanContainer.setVisibility(View.VISIBLE);
                topCenterImage.setVisibility(View.VISIBLE);
                topLeftImage.setVisibility(View.VISIBLE);
                topRightImage.setVisibility(View.VISIBLE);
                leftImage.setVisibility(View.VISIBLE);
                rightImage.setVisibility(View.VISIBLE);
                bottomRightImage.setVisibility(View.VISIBLE);
                bottomImage.setVisibility(View.VISIBLE);
                bottomLeftImage.setVisibility(View.VISIBLE);
                animateImages();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    //method for zoom in animation
    private void imgZoominAnim() {

        // Loads a fresh animation per line so each can carry its own start offset: blue at 250 ms,
        // red at 500 ms, purple at 750 ms. The counter i starts at 1; it scales the offset and
        // picks ids[i - 1], the same element the loop visits.
        int[] ids = {R.id.blue_line, R.id.red_line, R.id.purple_line};
        int i = 1;
        for (int id : ids) {
            Animation animZoomin = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_lines);
            animZoomin.setStartOffset(i * 250);
            findViewById(ids[i - 1]).startAnimation(animZoomin);
            i++;

        }
    }

    //method for animate the card views
    private void imgStarAnim2() {
        // Slides the three cards in with offsets of 500, 1000 and 1500 ms, using one fresh
        // animation per card.
        int[] ids = {R.id.smart_charge_card, R.id.manage_app_card, R.id.screen_lock_card};
        int i = 1;
        for (int id : ids) {
            Animation animLeftToRightCard = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right_card);
            animLeftToRightCard.setStartOffset(i * 500);
            findViewById(ids[i - 1]).startAnimation(animLeftToRightCard);
            i++;

        }
    }

    //method for star animation
    private void imgStarAnim() {
        // Fades the two left stars and the right star in at 500, 1000 and 1500 ms.
        int[] ids = {R.id.left_star1, R.id.left_star2, R.id.right_star};
        int i = 1;
        for (int id : ids) {
            Animation animTopBottom1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_sec);
            animTopBottom1.setStartOffset(i * 500);
            findViewById(ids[i - 1]).startAnimation(animTopBottom1);
            i++;

        }


    }

    //initializes a thread to process with execute next task.
    public void Execute() {

        // Collects running processes in one of two ways. When Utils.getVersion() is true,
        // Utils.kitkat_runningprocess runs on the UI thread and executeNext follows at once.
        // Otherwise an AsyncTask gathers the processes off the UI thread.
        if (Utils.getVersion()) {
            Utils.kitkat_runningprocess(getApplicationContext());
            executeNext();
        } else {
            // doInBackground forwards to loadRunningApps on a background thread. onPostExecute,
            // back on the UI thread, stores the list in Utils.pmanager before cleaning starts; the
            // Apps Killed count is later read from that list.
            new AsyncTask<Void, Void, List<ProcessManager.Process>>() {
                protected List<ProcessManager.Process> loadRunningApps(Void... params) {
                    return ProcessManager.getRunningApps();
                }

                protected void applyRunningApps(List<ProcessManager.Process> result) {
                    Utils.pmanager = result;
                    executeNext();

                }

                @Override
                protected List<ProcessManager.Process> doInBackground(Void[] params) {
                    return loadRunningApps(params);
                }

                @Override
                protected void onPostExecute(List<ProcessManager.Process> processes) {
                    applyRunningApps(processes);
                }
            }.execute();
        }

    }

    //method for perform operation when execute() is performed.
    private void executeNext() {
        // Starts SysRamCleanTask with a callback. onBegin samples total and free RAM through Utils
        // to record usage before cleaning, and the completion screen subtracts the later sample
        // from this figure.
        new SysRamCleanTask(new ICleanCallback() {

            @Override
            public void onBegin() {

                long ram_total = Utils.RAM_Capacity(BoostActivity.this);
                long ram_free = Utils.free_RAM(BoostActivity.this);
                ramUsedBefore = ram_total - ram_free;
            }

            @Override
            public void onProgress() {

            }

            @Override
            public void onFinish() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 15000);
            }
        }, getApplicationContext()).execute();


    }

    //method for displaying the boosted image and animation.
    public void displayData() {
        // Called on the UI thread once per icon round. Each of the eight icons gets its own
        // move-to-center animation, started through its own Handler after a staggered delay: top
        // center 50 ms, top right 100, top left 200, right 300, bottom 350, bottom right 450, left
        // 500, bottom left 600.
        Animation animImg_topToCenter;
        Animation animImg_topRightToCenter;
        Animation animImg_topLeftToCenter;
        Animation animImg_leftToCenter;
        Animation animImg_rightToCenter;
        Animation animImg_bottomLeftToCenter;
        Animation animImg_bottomToCenter;
        Animation animImg_bottomRightToCenter;

        animImg_topRightToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_right_to_center);
        animImg_topToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_to_center);
        animImg_topLeftToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.top_left_to_center);
        animImg_leftToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_center);
        animImg_rightToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_center);
        animImg_bottomLeftToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_left_to_center);
        animImg_bottomToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_to_center);
        animImg_bottomRightToCenter = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_right_to_center);

        //top right to center animation
        Runnable runntp = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topRightImage.startAnimation(animImg_topRightToCenter);
                    }
                });
            }
        };
        // A Handler made here binds to the UI thread's looper, so the posted runnable is already
        // on the UI thread and its runOnUiThread call runs the body directly.
        Handler handtp = new Handler();
        handtp.postDelayed(runntp, 100);


        //top center to center animation
        Runnable runnertc = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topCenterImage.startAnimation(animImg_topToCenter);
                    }
                });

            }
        };
        Handler handlertc = new Handler();
        handlertc.postDelayed(runnertc, 50);

        //top left to center animation
        Runnable runtlc = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        topLeftImage.startAnimation(animImg_topLeftToCenter);
                    }
                });

            }
        };
        Handler handtlc = new Handler();
        handtlc.postDelayed(runtlc, 200);


        //left to center
        Runnable runlc = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftImage.startAnimation(animImg_leftToCenter);
                    }
                });

            }
        };
        Handler handlc = new Handler();
        handlc.postDelayed(runlc, 500);


        //right to center
        Runnable runrc = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rightImage.startAnimation(animImg_rightToCenter);
                    }
                });

            }
        };
        Handler handrc = new Handler();
        handrc.postDelayed(runrc, 300);


        //bottom left to center
        Runnable runblc = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomLeftImage.startAnimation(animImg_bottomLeftToCenter);
                    }
                });

            }
        };
        Handler handblc = new Handler();
        handblc.postDelayed(runblc, 600);


        //bottom to center
        Runnable runbc = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomImage.startAnimation(animImg_bottomToCenter);
                    }
                });

            }
        };
        Handler handbc = new Handler();
        handbc.postDelayed(runbc, 350);


        //bottom right to center
        Runnable runbrc = new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bottomRightImage.startAnimation(animImg_bottomRightToCenter);
                    }
                });

            }
        };
        Handler handbrc = new Handler();
        handbrc.postDelayed(runbrc, 450);
    }


    //method for start animating images that displays beside the fan
    public void animateImages() {


        // Fades the eight slots in one after another at 300 ms steps, in this array's order:
        // bottom at 300 ms through top right at 2400 ms.
        int[] ids = new int[]{R.id.img_bottom, R.id.img_bottom_left, R.id.img_left, R.id.img_right, R.id.img_top_center, R.id.img_top_left, R.id.img_bottom_right, R.id.img_top_right};
        int i = 1;
        for (int id : ids) {
            Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_sec);
            fadeIn.setStartOffset(i * 300);
            findViewById(ids[i - 1]).startAnimation(fadeIn);
            i++;
        }
        // Declared final so the completion runnable can use them. completeAnim fades in the result
        // layout and animFlashOptimize shakes the status text.
        final Animation completeAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein_sec);
        final Animation animFlashOptimize = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);


        // The worker paces the rounds with sleeps so the UI thread stays free; every view change
        // goes back through runOnUiThread.
        animationThread = new Thread(new Runnable() {
            @Override
            public void run() {

                // With stepCount 0 the rounds are skipped and the completion step follows at once.
                if (stepCount != 0) {

                    // Runs stepCount + 1 rounds, 1550 ms apart, stopping early if the activity is
                    // finishing; stepCount 6 gives 7 rounds, about 10.9 seconds. i advances at the
                    // bottom of the loop, including after an interrupted sleep.
                    for (int i = 0; i <= stepCount && !isFinishing(); ) {
                        try {
                            Thread.sleep(1550);

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Each round starts the fly-in, then loads the next eight
                                    // icons into the slots.
                                    displayData();
                                    try {
                                        fanContainer.setVisibility(View.VISIBLE);

                                        // iconIndex rises by one per slot, eight per round. With
                                        // 50 apps, the seventh round starts at 48, fills two
                                        // slots, and then throws at index 50.
                                        topCenterImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                        topLeftImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                        topRightImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                        leftImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                        rightImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                        bottomImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                        bottomLeftImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                        bottomRightImage.setImageDrawable(installedApps.get(iconIndex).getIcon());
                                        iconIndex = iconIndex + 1;

                                    } catch (IndexOutOfBoundsException ie) {
                                        // Reached once iconIndex passes the end of the list. Slots
                                        // not yet reached keep their previous icons, iconIndex
                                        // stays at the list size, and later rounds fail at the
                                        // first slot.
                                        ie.getMessage();
                                    }

                                    // LightAnimation runs on every round, even after the icon list
                                    // runs out.
                                    LightAnimation();

                                }
                            });

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        i++;

                    }

                }
                // Once the activity is finishing, returns without touching views, so the result
                // screen is never built for a closing activity.
                if (isFinishing()) return;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        imgStarAnim();
                        fanContainer.setVisibility(View.GONE);
                        optimizeDoneLayout.setVisibility(View.VISIBLE);
                        optimizeDoneLayout.startAnimation(completeAnim);
                        // Samples RAM again after the rounds. With 3,000,000 in use before and
                        // 2,600,000 now, 400,000 is passed to Utils.formatShortFileSize.
                        ramUsedAfter = Utils.RAM_Capacity(getApplicationContext()) - Utils.free_RAM(getApplicationContext());
                        // Apps Killed is the size of Utils.pmanager, the process list collected
                        // before cleaning.
                        Toast t = Toast.makeText(getApplicationContext(), "RAM FREE" + Utils.formatShortFileSize(BoostActivity.this, ramUsedBefore - ramUsedAfter) + "\nApps Killed:" + Utils.pmanager.size(), Toast.LENGTH_LONG);
                        t.show();
                        statusText.setText("Your phone has been boosted");
                        // The end of completeAnim moves the screen on: it shakes the status text,
                        // resets iconIndex to 0, shows the overlay, switches toolbars and starts
                        // afterBoostCompleteAnim.
                        completeAnim.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                optimizeStatusText.setVisibility(View.VISIBLE);
                                optimizeStatusText.startAnimation(animFlashOptimize);
                                iconIndex = 0;
                                //  bottom to top animation
                                overlayMainLayout.setVisibility(View.VISIBLE);
                                toolbarBoost.setVisibility(View.GONE);
                                boostToolbar.setTitle("Boost");
                                afterBoostCompleteAnim();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });


                    }
                });

            }
        });

        animationThread.start();


    }

    //flash light complete animation
    public void afterBoostCompleteAnim() {
        // Chains three animations. The check mark zooms in; when that ends, the completion
        // animation plays on the mark while bottomTopLayout slides up; when the completion
        // animation ends, the cards appear.
        boostRamLayout.setVisibility(View.GONE);
        completeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtop_comlete);
        bottomTopAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottomtop);
        zoomInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_activity);
        completeMarkImage.setVisibility(View.VISIBLE);
        completeMarkImage.startAnimation(zoomInAnimation);
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                completeMarkImage.startAnimation(completeAnimation);
                bottomTopLayout.setVisibility(View.VISIBLE);
                bottomTopLayout.startAnimation(bottomTopAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        completeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cardViewLayout.setVisibility(View.VISIBLE);
                // Repeats the toast's freed RAM and process count, this time kept on screen next
                // to the cards.
                killedProcessText.setText("RAM FREE" + Utils.formatShortFileSize(BoostActivity.this, ramUsedBefore - ramUsedAfter) + "\nApps Killed:" + Utils.pmanager.size());
                imgStarAnim2();

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * True only when an active network exists and reports connected; with no active network,
     * getActiveNetworkInfo yields null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Hides the percentage labels, starts the scan and fan spins, then chains three light images:
     * each one's end hides it and starts the next, and the third hides itself. It is called once
     * per icon round, and each call loads fresh animations and restarts the chain.
     */
    private void LightAnimation() {
        batteryPercentSignText.setVisibility(View.GONE);
        batteryPercentText.setVisibility(View.GONE);

        final Animation animLight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.light_anim);
        final Animation animSec = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scan_anim);
        final Animation lightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.light_anim_sec);
        final Animation infinity = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.light_anim_third);
        Animation scanImgAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scan_anti_clock);

        scanImage.setVisibility(View.VISIBLE);
        scanImage.startAnimation(scanImgAnim);

        fanRotateImage.setVisibility(View.VISIBLE);
        fanRotateImage.startAnimation(animSec);

        lightImage.setVisibility(View.VISIBLE);
        lightImage.startAnimation(animLight);
        animLight.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each stage clears and hides its own image before the next appears, so only one
                // light shows at a time.
                lightImage.clearAnimation();
                lightImage.setVisibility(View.GONE);
                secondLightImage.setVisibility(View.VISIBLE);
                secondLightImage.startAnimation(lightAnim);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        lightAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                thirdLightImage.setVisibility(View.VISIBLE);
                secondLightImage.clearAnimation();
                secondLightImage.setVisibility(View.GONE);
                thirdLightImage.startAnimation(infinity);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        infinity.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                thirdLightImage.clearAnimation();
                thirdLightImage.setVisibility(View.GONE);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    /**
     * Stops the wave animation before teardown; the two animation threads end through their
     * isFinishing checks.
     */
    @Override
    public void onDestroy() {
        waveHelper.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
