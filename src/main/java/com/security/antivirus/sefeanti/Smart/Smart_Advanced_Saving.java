/*
 * Lists installed apps, plays a scan animation, and lets the user stop the apps they tick through
 * a fix button. onCreate clears the shared Utils.smartCheckedData and fills appList through
 * Utils.initListInstalledApps. It then binds the list with Smart_Advanced_Adaptor and starts the
 * progress animation, whose end reveals the alert area and fix button. Pressing fix records the
 * click time in preferences and, on Android M and later, opens the overlay permission page if that
 * permission is missing. Otherwise, when at least one app is ticked, it sets the "forcestop" flag,
 * starts OverlayShowingService and switches to the finish view. An empty app list goes straight to
 * the finish view.
 */
package com.security.antivirus.sefeanti.Smart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.Main_Style;
import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.Pref_DB;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Adds;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.ArrayList;

public class Smart_Advanced_Saving extends AppCompatActivity {
    /**
     * overlayRequestCode is passed to the permission settings screen and matched again in
     * onActivityResult.
     */
    static int overlayRequestCodeRetry = 234;
    static int overlayRequestCode = 1234;
    LinearLayout alertImageLayout;
    ArrayList<ListInstalledAppModel> appList;
    Button fixButton;
    Toolbar toolbar;
    RecyclerView recyclerView;
    Smart_Advanced_Adaptor adapter;
    Handler handler;
    TextView scannerText, scannerProgressText, finishText;
    ImageView scannerProgress, finishImage;
    Context context;
    /**
     * Background of mainLayout; run forward when the scan animation ends and reversed in
     * finishExit.
     */
    TransitionDrawable mainTransition;
    LinearLayout mainLayout;
    LinearLayout finishLayout;
    AdView bannerAd;

    SharedPreferences prefs;

    /**
     * Hides the scanner, list, alert and fix button, then shows the finish layout with its
     * animation. The background reversal is skipped for an empty list, which is the case where
     * onCreate calls this before the scan animation has started the forward transition.
     */
    private void finishExit() {
        scannerText.setVisibility(View.GONE);
        scannerProgress.setVisibility(View.GONE);
        scannerProgress.clearAnimation();
        alertImageLayout.setVisibility(View.GONE);
        fixButton.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        if (appList.size() != 0) {
            mainTransition.reverseTransition(500);
        }
        finishLayout.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.adv_smart_finish);
        finishImage.setAnimation(animation);
        finishText.setAnimation(animation);
    }

    /**
     * Replaces appList with a fresh list filled by Utils, so it has to run before the adapter is
     * built in onCreate, or the adapter would hold the old list.
     */
    private void initializeData() {
        appList = new ArrayList<>();

        Utils.initListInstalledApps(this, appList);

    }

    /**
     * Loads the animation through the context field, so it can only run after onCreate has set
     * context.
     */
    void startProgressAnimation() {
        Animation progressAnimation = AnimationUtils.loadAnimation(context, R.anim.adv_progress_slide);
        scannerProgress.setAnimation(progressAnimation);
        progressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the scan animation ends, the scanner is hidden, the background fades over
                // 1000 ms and the alert area and fix button become visible.
                scannerText.setVisibility(View.GONE);
                scannerProgress.setVisibility(View.GONE);

                mainTransition.startTransition(1000);
                alertImageLayout.setVisibility(View.VISIBLE);
                fixButton.setVisibility(View.VISIBLE);
                scannerProgress.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    void fixbtn_onclick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the overlay permission page opened by the fix button; on Android
        // M and later a toast reports a permission that is still not granted, and the user must
        // press fix again to continue.
        if (requestCode == overlayRequestCode) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //Check if the permission is granted or not.
                if (!Settings.canDrawOverlays(this)) {
                    Toast.makeText(getApplicationContext(),
                            "SYSTEM_ALERT_WINDOW permission not granted...",
                            Toast.LENGTH_SHORT).show();
                } else if (requestCode == overlayRequestCodeRetry) {

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        overlayperm();
                    }
                }
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Title removal must come before setContentView; the fullscreen flag hides the status bar
        // for this screen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears ticks left over from an earlier visit before the new list is built, since the
        // adapter adds to and removes from this shared list.
        Utils.smartCheckedData.clear();
        initializeData();
        context = this;
        setContentView(R.layout.activity_smart__advanced__saving);
        recyclerView = findViewById(R.id.smart_advanced_saving_rv);
        toolbar = findViewById(R.id.smart_advanced_saving_toolbar);
        scannerProgress = findViewById(R.id.adv_scanner_progress);
        finishImage = findViewById(R.id.adv_finish_image_layout_img);
        alertImageLayout = findViewById(R.id.adv_alert_image_layout);
        scannerText = findViewById(R.id.adv_scanner_txt);
        scannerProgressText = findViewById(R.id.adv_scanner_progress_txt);
        finishText = findViewById(R.id.adv_finish_image_layout_txt);
        fixButton = findViewById(R.id.adv_fix_btn);
        mainLayout = findViewById(R.id.adv_main_lay);
        // Private preferences used by the fix button to record when it was pressed.
        prefs = this.getSharedPreferences(Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);


        finishLayout = findViewById(R.id.adv_finish_image_layout);
        setSupportActionBar(toolbar);
        bannerAd =  findViewById(R.id.BannerAdd);
        Adds.BannerAdd(bannerAd);

        fixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click time is saved on every press, even when the permission is missing or
                // nothing is ticked; commit writes it synchronously.
                long time = System.currentTimeMillis();
                prefs.edit().putLong(Constant.pref_click_battery, time).commit();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Without the permission this press only opens the settings page for this
                        // package; the result comes back to onActivityResult with
                        // overlayRequestCode.
                        if (!Settings.canDrawOverlays(Smart_Advanced_Saving.this)) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                    Uri.parse("package:" + getPackageName()));
                            startActivityForResult(intent, overlayRequestCode);
                        } else {

                            // With no app ticked the press does nothing more, and the screen stays
                            // as it is.
                            if (Utils.smartCheckedData.size() == 0) {
                                return;
                            }


                            // The flag is written before the service is started, and the screen
                            // then moves to its finish view.
                            new Pref_DB(Smart_Advanced_Saving.this).putBoolean("forcestop", true);

                            Intent intent = new Intent(Smart_Advanced_Saving.this, OverlayShowingService.class);
                            startService(intent);

                            finishExit();


                        }
                    } else {
                        // Below Android M the overlay permission is not requested at runtime, so
                        // the same steps run directly.
                        if (Utils.smartCheckedData.size() == 0) {
                            return;
                        }


                        new Pref_DB(Smart_Advanced_Saving.this).putBoolean("forcestop", true);

                        Intent intent = new Intent(Smart_Advanced_Saving.this, OverlayShowingService.class);
                        startService(intent);

                        finishExit();

                    }


                } catch (IllegalAccessError e) {

                    e.printStackTrace();

                }

            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Smart_Advanced_Saving.this.finish();

            }
        });
        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        // Row changes do not alter the RecyclerView's own size, so a full re-layout is not needed
        // for them.
        recyclerView.setHasFixedSize(true);
        adapter = new Smart_Advanced_Adaptor(this, appList);
        recyclerView.setAdapter(adapter);
        recyclerView.stopScroll();
        handler = new Handler();
        startProgressAnimation();
        // Relies on context, which was set earlier in onCreate.
        Main_Style.Main_Toolbars(context, toolbar);
        scannerProgressText.setText("The following apps are running in background");
        AnimationSet set = new AnimationSet(true);
        // The layout's background must be a TransitionDrawable or this cast throws; it is assigned
        // here, before finishExit below and before the scan animation can end.
        mainTransition = (TransitionDrawable) mainLayout.getBackground();
        Animation adsTextAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up);
        set.addAnimation(adsTextAnimation);
        // A delay of 0.5 starts each row's push_up animation half an animation duration after the
        // previous row's.
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(controller);
        // With nothing to list, the finish view is shown at once with its own message.
        if (appList.size() == 0) {
            finishText.setText("Battery is already optimized");
            finishExit();
        }
    }

    /**
     * Opens the overlay permission page for this package on Android M and later, only when the
     * permission is still missing.
     */
    public void overlayperm() {

        //If android is M+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //If permission is not already granted
            if (!Settings.canDrawOverlays(this)) {
                //Showing setting dialog
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, overlayRequestCode);
            }
        }

    }
}
