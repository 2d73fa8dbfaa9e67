/*
 * Shows the apps held in Utils.noti_app_filter with a scan animation and a fix button, reusing
 * Smart_Advanced_Adaptor for the rows. Unlike the advanced screen, the shared
 * Utils.smartCheckedData is replaced by a new list holding every listed app up front. Pressing fix
 * therefore acts on all of them unless entries are removed by unticking. Fix opens the overlay
 * permission page when it is missing on Android M and later. Otherwise, with a non-empty
 * selection, it sets the "forcestop" flag, starts OverlayShowingService and shows the finish view.
 * An empty list goes straight to the finish view.
 */
package com.security.antivirus.sefeanti.Smart;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.security.antivirus.sefeanti.Main_Style;
import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.Pref_DB;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.ArrayList;

public class Smart_Notification_Saving extends AppCompatActivity {

    Context context;
    ArrayList<ListInstalledAppModel> appList;
    Button fixButton;
    LinearLayout alertImageLayout;
    Toolbar toolbar;
    RecyclerView recyclerView;
    Smart_Advanced_Adaptor adapter;
    Handler handler;
    TextView scannerText, scannerProgressText, finishText;
    ImageView scannerProgress;
    LinearLayout mainLayout;
    LinearLayout finishLayout;
    TransitionDrawable mainTransition;

    /**
     * Same teardown as the advanced screen: controls and list are hidden and the finish layout
     * appears. The reversal runs only for a non-empty list, matching the guard on the forward
     * transition in onAnimationEnd.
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
        finishLayout.setAnimation(animation);
        finishLayout.setAnimation(animation);
    }

    void startProgressAnimation() {
        Animation progressAnimation = AnimationUtils.loadAnimation(context, R.anim.adv_progress_slide);
        scannerProgress.setAnimation(progressAnimation);
        progressAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scannerText.setVisibility(View.GONE);
                scannerProgress.setVisibility(View.GONE);
                // The background fades only when there are apps, so finishExit never reverses a
                // transition that was not started.
                if (appList.size() != 0) {
                    mainTransition.startTransition(1000);
                }
                alertImageLayout.setVisibility(View.VISIBLE);
                fixButton.setVisibility(View.VISIBLE);
                scannerProgress.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appList = new ArrayList<>();
        // appList is the same object as Utils.noti_app_filter, so the screen shows whatever that
        // list holds when it opens.
        appList = Utils.noti_app_filter;
        Utils.smartCheckedData.clear();
        // A separate list holding every app starts the selection as all apps; unticking removes
        // from this list and does not shrink the displayed one.
        Utils.smartCheckedData = new ArrayList<>(appList);
        context = this;
        setContentView(R.layout.activity_smart__notification__saving);
        recyclerView = findViewById(R.id.smart_notification_saving_rv);
        toolbar = findViewById(R.id.smart_notification_saving_toolbar);
        scannerProgress = findViewById(R.id.adv_noti_scanner_progress);
        alertImageLayout = findViewById(R.id.adv_noti_alert_image_layout);
        finishLayout = findViewById(R.id.adv_finish_image_layout);
        fixButton = findViewById(R.id.adv_noti_fix_btn);
        mainLayout = findViewById(R.id.adv_noti_main_lay);
        scannerText = findViewById(R.id.adv_noti_scanner_txt);
        scannerProgressText = findViewById(R.id.adv_noti_scanner_progress_txt);
        finishText = findViewById(R.id.adv_finish_image_layout_txt);
        setSupportActionBar(toolbar);
        Main_Style.Main_Toolbars(context, toolbar);

        scannerProgressText.setText("The following apps are secretly consuming power.");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Smart_Notification_Saving.this.finish();

            }
        });
        fixButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The permission page is opened with startActivity, so no result comes back; after
                // granting it the user presses fix again to proceed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
                } else if (!Utils.smartCheckedData.isEmpty()) {
                    new Pref_DB(context).putBoolean("forcestop", true);
                    startService(new Intent(context, OverlayShowingService.class));
                    finishExit();
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);
        // The adapter gets appList itself, so row taps set flags on the models in
        // Utils.noti_app_filter.
        adapter = new Smart_Advanced_Adaptor(this, appList);
        recyclerView.setAdapter(adapter);
        handler = new Handler();
        startProgressAnimation();
        CheckNoti_ListenerPerm.CheckNoti_ListenerPerms(context);

        AnimationSet set = new AnimationSet(true);
        // The background must be a TransitionDrawable; it is assigned before finishExit below can
        // use it.
        mainTransition = (TransitionDrawable) mainLayout.getBackground();
        Animation adsTextAnimation = AnimationUtils.loadAnimation(this, R.anim.push_up);
        set.addAnimation(adsTextAnimation);
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.5f);
        recyclerView.setLayoutAnimation(controller);

        // With no apps, the finish message is set and the finish view is shown at once.
        if (appList.size() == 0) {
            finishText.setText("Battery is already optimized");
            finishExit();
        }


    }

    class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

}
