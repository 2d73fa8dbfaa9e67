package com.security.antivirus.sefeanti;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import com.security.antivirus.sefeanti.TinyDB.SharedPreference;

import java.util.ArrayList;

public class TrustedAppsActivity extends AppCompatActivity {
    Toolbar toolbar;
    ListView trustedList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trusted_apps);

        toolbar = findViewById(R.id.trusted_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ArrayList<AppTaskModel> trustedApps = new SharedPreference().getFavorites(this);
        if (trustedApps == null) {
            trustedApps = new ArrayList<>();
        }
        trustedList = findViewById(R.id.trusted_list);
        trustedList.setAdapter(new RiskAdapter(this, trustedApps));
    }
}
