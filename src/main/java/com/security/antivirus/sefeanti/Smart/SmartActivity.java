package com.security.antivirus.sefeanti.Smart;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.Main_Style;
import com.security.antivirus.sefeanti.Models.smartModel;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Adds;

import java.util.ArrayList;

public class SmartActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Toolbar toolbar;
    SmartAdaptor adaptor;
    ArrayList<smartModel> smartItems;
    NotificationReceiver notificationReceiver;
    IntentFilter intentFilter;

    AdView adView;

    private void initializeData() {

        smartItems = new ArrayList<>();
        smartItems.add(new smartModel("Advanced Saving", "Stop stealthy power\nconsumption.", R.drawable.ic_deep_advance_mode_smart, null, 1));
        smartItems.add(new smartModel("Notification Saving", "Stop apps that keep\nposting notifications.", R.drawable.ic_deep_advance_mode_smart, null, 2));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        initializeData();
        setContentView(R.layout.activity_smart);
        recyclerView = findViewById(R.id.smart_rv);
        toolbar = findViewById(R.id.smarttoolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        setTitle("Smart");

        Main_Style.Main_Toolbars(SmartActivity.this, toolbar);

        LinearLayoutManager llm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm);
        recyclerView.setHasFixedSize(true);

        adaptor = new SmartAdaptor(this, smartItems);
        recyclerView.setAdapter(adaptor);

        adView = findViewById(R.id.BannerAdd);
        Adds.BannerAdd(adView);

        int LocationCode = 10;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Check if the Location permission is already available.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                    != PackageManager.PERMISSION_GRANTED) {
                //Location Permission is not available otherwise request permission

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS},
                        LocationCode);
            } else {
                Toast.makeText(getApplicationContext(), "Already Granted", Toast.LENGTH_SHORT).show();
            }
        }

        notificationReceiver = new NotificationReceiver();
        Intent i = new Intent(Constant.PKG_NAME + ".broad");
        i.setPackage(getPackageName());
        i.putExtra("command", "list");
        sendBroadcast(i);


        recyclerView.addOnItemTouchListener(new SmartAdaptor.RecyclerTouchListener(this, recyclerView, new SmartAdaptor.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                switch (position) {
                    case 0:
                        if (!MyAccessibilityService.isEnabled) {

                            Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                            startActivityForResult(intent, Smart_Advanced_Saving.overlayRequestCodeRetry);
                        } else {
                            Intent i = new Intent(SmartActivity.this, Smart_Advanced_Saving.class);
                            startActivity(i);
                        }
                        break;
                    case 1:
                        String notificationListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");

                        if (!(notificationListeners == null || !notificationListeners.contains(getPackageName()))) {

                            Intent i1 = new Intent(SmartActivity.this, Smart_Notification_Saving.class);
                            startActivity(i1);

                        } else {
                            startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                        }

                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    @Override
    protected void onResume() {
        super.onResume();

        intentFilter = new IntentFilter();
        intentFilter.addAction(Constant.PKG_NAME);
        registerReceiver(notificationReceiver, intentFilter);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        unregisterReceiver(notificationReceiver);

    }


    public void overlayperm() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
            startActivityForResult(i, Smart_Advanced_Saving.overlayRequestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(), "Permission Granted", Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(Constant.PKG_NAME)) {
                String temp = intent.getExtras().getString("Notification Code");

            }
        }
    }

}
