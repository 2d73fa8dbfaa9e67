/*
 * Shows a tools menu whose three rows open device info, app management or an external image
 * viewer, and it also shows a banner ad. Each time the view is created, it checks read and write
 * access to external storage and requests only the missing permissions with request code 100
 * through the host activity. When a result with that code arrives and its first entry is granted,
 * the files directly inside tempFolder under external storage are deleted and a toast is shown. If
 * both permissions are already granted, nothing is requested and no deletion happens on this path.
 */
package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.antivirus.sefeanti.AppTaskActivity;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.utils.Adds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ToolsFragment extends Fragment {
    RelativeLayout deviceInfoDiv, manageAppDiv, boostSpaceDiv;
    AdView bannerAd;
    /**
     * A relative path, joined to the external storage root by deleteTempFolder rather than to the
     * device's root.
     */
    String tempFolder = "data/local/tmp";

    private String TAG = "Permission";
    String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Returns true only when both permissions are already granted; otherwise it starts a request
     * for just the missing ones and returns false.
     */
    private boolean checkPermissions(){
        List list = new ArrayList();
        int len = permissions.length;
        for (int i = 0; i < len ; i++) {
            String permission = permissions[i];
            if (ContextCompat.checkSelfPermission(getContext(), permission)
                    != PackageManager.PERMISSION_GRANTED )
            {
                list.add(permission);
            }
        }
        if (!list.isEmpty()){
            // Request code 100 is the value onRequestPermissionsResult matches on.
            ActivityCompat.requestPermissions(getActivity(),(String[])list.toArray(new String[list.size()]),100 );
            return false;
        }
        return  true;
    }

    private void deleteTempFolder (String folderName){
        // With an external root of /storage/emulated/0, this resolves to
        // /storage/emulated/0/data/local/tmp.
        File dir = new File(Environment.getExternalStorageDirectory()+"/"+folderName);
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            // Only direct children are deleted; File.delete returns false for a non-empty
            // subdirectory and the loop moves on. The toast is shown whatever the individual
            // results were.
            for (int i = 0; i < children.length; i++)
            {
                new File(dir, children[i]).delete();
            }
            Toast.makeText(getContext(),"Deleted",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.tools_fragment, container, false);

         // This runs on every view creation, so a permission that was denied is requested again
         // whenever the view is rebuilt.
         checkPermissions();

        deviceInfoDiv = v.findViewById(R.id.device_info_div);
        manageAppDiv = v.findViewById(R.id.manage_app_div);
        boostSpaceDiv = v.findViewById(R.id.boost_space_div);
        bannerAd = v.findViewById(R.id.BannerAdd);
        MobileAds.initialize(getContext(),getString(R.string.appId));
       Adds.BannerAdd(bannerAd);


       deviceInfoDiv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(getContext(),DeviceInfoActivity.class);
               getContext().startActivity(intent);
           }
       });
       manageAppDiv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
              Intent intent = new Intent(getContext(), AppTaskActivity.class);
              getContext().startActivity(intent);
           }
       });
       boostSpaceDiv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent();
               intent.setAction(Intent.ACTION_VIEW);
               intent.setType("image/*");
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               startActivity(intent);
           }
       });
        return v;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100  && grantResults.length > 0   ){
            // Only the first result is checked. If only write access was missing, index 0 is the
            // write permission.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED){
                deleteTempFolder(tempFolder);
            }
        }
    }

}
