package com.security.antivirus.sefeanti.Smart;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.security.antivirus.sefeanti.Models.ListInstalledAppModel;
import com.security.antivirus.sefeanti.Pref_DB;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.ArrayList;

/**
 * Shows a full screen overlay while opening the app details screen of each
 * selected app in turn, so that the accessibility service can force stop it.
 */
public class OverlayShowingService extends Service implements View.OnClickListener {

    private Button overlayedButton;
    private float offsetX;
    private float offsetY;
    private int originalXPos;
    private int originalYPos;
    private boolean moving;
    private WindowManager wm;
    private View lay, topLeftView;
    private ImageView closeimage, closeimage1, closeimage2, closeimage3;
    private Button btn;
    private ArrayList<ListInstalledAppModel> forceStopApp;
    private int stopCounter;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Intent AppDetailsIntent(Context context, String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.setData(Uri.parse("package:" + packageName));
            return intent;
        } else {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", packageName);
            return intent;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        stopCounter = 0;
        forceStopApp = Utils.smartCheckedData;

        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        lay = ((LayoutInflater) getApplicationContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.activity_smart__close, null);
        closeimage = lay.findViewById(R.id.closeimage);
        closeimage1 = lay.findViewById(R.id.closeimage1);
        closeimage2 = lay.findViewById(R.id.closeimage2);
        closeimage3 = lay.findViewById(R.id.closeimage3);

        btn = lay.findViewById(R.id.closebtn);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stopForeground(true);
                stopSelf();
                stopCounter = forceStopApp.size();
                Pref_DB db = new Pref_DB(OverlayShowingService.this);
                db.putBoolean("forcestop", false);
            }
        });
        WindowManager.LayoutParams LayoutParameters = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        wm.addView(lay, LayoutParameters);
        forcestopAll();
        End_Animation_Close();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lay != null) {
            wm.removeView(lay);
            lay = null;
        }
    }

    public void forcestopAll() {

        if (stopCounter >= forceStopApp.size()) {
            stopSelf();
            return;
        }
        String pkgname = forceStopApp.get(stopCounter).getPkgName();
        Drawable icon = forceStopApp.get(stopCounter).getIcon();
        if (pkgname.equals(getPackageName())) {
            stopCounter++;
            forcestopAll();
        } else {

            stopCounter++;
            End_Animation_Icon(icon);
            Intent intent = AppDetailsIntent(OverlayShowingService.this, pkgname);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (stopCounter != forceStopApp.size()) {
                        forcestopAll();
                    } else {
                        stopSelf();
                    }
                    Pref_DB db = new Pref_DB(OverlayShowingService.this);
                    db.putBoolean("forcestop", false);
                }
            }, 3000);


        }

    }


    @Override
    public void onClick(View view) {

    }

    public void End_Animation_Close() {

        Animation anim = AnimationUtils.loadAnimation(OverlayShowingService.this, R.anim.force_stop_rotate);
        Animation anim2 = AnimationUtils.loadAnimation(OverlayShowingService.this, R.anim.force_stop_rotate);
        Animation animpulse = AnimationUtils.loadAnimation(OverlayShowingService.this, R.anim.force_stop_pulse);

        closeimage.setAnimation(animpulse);
        closeimage1.setAnimation(anim);
        closeimage2.setAnimation(anim2);

    }

    public void End_Animation_Icon(Drawable icon) {

        final Animation anim = AnimationUtils.loadAnimation(OverlayShowingService.this, R.anim.force_stop_loading1);
        final Animation anim1 = AnimationUtils.loadAnimation(OverlayShowingService.this, R.anim.force_stop_loading2);

        closeimage3.clearAnimation();
        closeimage3.setImageDrawable(icon);
        closeimage3.setVisibility(View.VISIBLE);
        closeimage3.setAnimation(anim);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeimage3.clearAnimation();
                closeimage3.setAnimation(anim1);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                closeimage3.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }


}
