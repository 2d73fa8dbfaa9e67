/*
 * Lists user-installed apps with how many permissions each requests, and lets the user open an
 * app's detail screen or toggle it as trusted. onCreate sets up the toolbar, creates the shared
 * appModels list and calls initViews. initViews runs initList to fill that list from the
 * PackageManager, then wires the animated list, item clicks and a help button. onResume clears
 * appModels and calls initViews again, so the list and its adapter are rebuilt each time the
 * screen comes back. Long-pressing a row adds the app to, or removes it from, the favorites store
 * in SharedPreference and swaps the row icon.
 */
package com.security.antivirus.sefeanti;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.SwingLeftInAnimationAdapter;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.AppDetailActivity;
import com.security.antivirus.sefeanti.TinyDB.SharedPreference;
import com.security.antivirus.sefeanti.utils.Adds;

import java.util.ArrayList;
import java.util.List;

public class AppTaskActivity extends AppCompatActivity implements AdapterView.OnItemLongClickListener {

    ListView appListView;

    RiskAdapter riskAdapter;
    SharedPreference favoritePrefs;

    /**
     * Backing list shared by the adapter and the click handlers; a row's position is used directly
     * as an index into it.
     */
    ArrayList<AppTaskModel> appModels;
    AppTaskModel currentModel;
    String[] permissions;

    Toolbar toolbar;
    FloatingActionButton appListFab;

    /**
     * Appends one AppTaskModel per qualifying installed app to appModels without clearing it
     * first, so callers must clear the list to avoid duplicates.
     */
    private void initList() {

        PackageManager pm = getPackageManager();
        //get a list of installed apps.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);


        for (ApplicationInfo packageInfo : packages) {

            // A fresh model is made each pass so entries added to appModels never share an
            // instance.
            currentModel = new AppTaskModel();


            try {
                // A second lookup with GET_PERMISSIONS is needed because the ApplicationInfo list
                // carries no requested permissions; if the package disappeared between the two
                // calls, NameNotFoundException skips it.
                PackageInfo info = pm.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);

                permissions = info.requestedPermissions;


                // Because && binds tighter than ||, the system-flag test runs only when
                // applicationInfo is non-null; an app is skipped when it requests no permissions,
                // is the "android" platform package, is flagged as a system app, or matches the
                // one listed package name.
                if (info.requestedPermissions == null ||
                        info.packageName.equals("android") ||
                        (info.applicationInfo != null) &&
                                ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) ||
                        info.packageName.equals("com.immunesmart.security.junkcleaner.cacheremover.power.booster.cleanram.antivirus.memory.master.cooler.fast.speed.free")) {

                    continue;
                }


                if (permissions != null) {
                    currentModel.setPkgName(packageInfo.packageName);
                    currentModel.setAppName(packageInfo.loadLabel(getPackageManager()).toString());
                    currentModel.setPermissionsTotal(permissions.length);
                }

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                continue;
            }

            // Reached only for apps that passed the filter, each stored with its package name,
            // label and permission count.
            appModels.add(currentModel);

        }

    }


    private void initViews() {

        initList();

        appListView = findViewById(R.id.recycle);

        appListView.setOnItemLongClickListener(this);

        // RiskAdapter wraps appModels itself, and the swing-in adapter decorates it, animating
        // rows in with a 500 ms initial delay once bound to the list.
        riskAdapter = new RiskAdapter(getApplicationContext(), appModels);

        SwingLeftInAnimationAdapter swingLeftInAnimationAdapter = new SwingLeftInAnimationAdapter(riskAdapter);

        swingLeftInAnimationAdapter.setAbsListView(appListView);
        swingLeftInAnimationAdapter.getViewAnimator().setInitialDelayMillis(500);


        appListView.setAdapter(swingLeftInAnimationAdapter);

        appListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(AppTaskActivity.this, AppDetailActivity.class);
                // Passes name, package and permission count as extras for AppDetailActivity,
                // looked up by the clicked position in appModels.
                intent.putExtra("appName", appModels.get(i).getAppName());
                intent.putExtra("pkgName", appModels.get(i).getPkgName());
                intent.putExtra("totalPermissions", appModels.get(i).getPermissionsTotal());
                startActivity(intent);
            }
        });


        appListFab = findViewById(R.id.fabAppList);
        appListFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(AppTaskActivity.this);
                builder.setTitle(R.string.quick_help_title);
                builder.setMessage(R.string.quick_help_msg);

                // With cancelable off, the back key and outside taps do not close the help; only
                // OK does.
                builder.setCancelable(false);
                builder.setPositiveButton(
                        "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                builder.create().show();
            }
        });


    }


    AdView bannerAdView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
        // Leaving by the back key or by toolbar navigation both finish the activity and then call
        // Adds.inSertionADD with the application context.
        Adds.inSertionADD(getApplicationContext());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_task);

        toolbar = findViewById(R.id.apptask_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                Adds.inSertionADD(getApplicationContext());
            }
        });

        favoritePrefs = new SharedPreference();
        // Must exist before initViews, because initList appends to it.
        appModels = new ArrayList<>();

        initViews();


        bannerAdView = findViewById(R.id.BannerAdd);
        Adds.BannerAdd(bannerAdView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_trusted, menu);
        return true;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {

        // The row's trustedIcon tag holds its trusted state as "grey" (not trusted) or "green"
        // (trusted); the tag must be set on every row or getTag().toString() throws.
        ImageView icon = view.findViewById(R.id.trustedIcon);

        // Shows the pressed position as text, for example "3" for the fourth row.
        Toast.makeText(getApplicationContext(), i + "", Toast.LENGTH_LONG).show();


        if (icon.getTag().toString().equalsIgnoreCase("grey")) {
            //ADD Trusted App
            favoritePrefs.addFavorite(this, appModels.get(i));
            Toast.makeText(getApplicationContext(), "Added To Favorite", Toast.LENGTH_SHORT).show();

            icon.setTag("green");
            icon.setImageResource(R.drawable.trusted);

        } else {
            //DELETE TRUSTED APP
            favoritePrefs.removeFavorite(this, appModels.get(i));
            icon.setTag("grey");
            icon.setImageResource(R.drawable.not_trusted);

            Toast.makeText(getApplicationContext(), "Dleted From Trusted", Toast.LENGTH_SHORT).show();

            // On removal the row is also dropped from the adapter and the list refreshed; adding
            // leaves the row in place.
            riskAdapter.remove(appModels.get(i));
            riskAdapter.notifyDataSetChanged();
        }

        // Returning true consumes the long press so the normal item click does not also fire.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings menu item opens TrustedAppsActivity.
            startActivity(new Intent(this, TrustedAppsActivity.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Toast.makeText(this, "onPause", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first keeps initList from appending a second copy of every app; since onResume
        // also follows onCreate, the package scan runs again then, picking up installs and
        // removals made while the screen was hidden.
        appModels.clear();
        initViews();
        riskAdapter.notifyDataSetChanged();

    }
}
