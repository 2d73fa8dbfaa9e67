package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Utils;

import java.util.List;

public class AppDetailActivity extends AppCompatActivity {
    Toolbar toolbar;
    TextView nameText, permissionCountText;
    ListView permissionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        final String pkgName = getIntent().getStringExtra("pkgName");

        toolbar = findViewById(R.id.app_detail_toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameText = findViewById(R.id.app_detail_name);
        permissionCountText = findViewById(R.id.app_detail_count);
        permissionList = findViewById(R.id.app_detail_permissions);
        nameText.setText(getIntent().getStringExtra("appName"));
        permissionCountText.setText("Permissions: " + getIntent().getIntExtra("totalPermissions", 0));
        List<String> permissions = Utils.getAppPermissionsList(this, pkgName);
        if (permissions != null) {
            permissionList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, permissions));
        }
        findViewById(R.id.app_detail_settings_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openSettins(AppDetailActivity.this, pkgName);
            }
        });
    }
}
