/*
 * Shows a device-information screen with three animated gauges (storage used, RAM used, battery
 * temperature), static hardware details, a list of sensor names and buttons that open the cooling,
 * boost and cache-cleaning screens. Each gauge is filled by its own background thread. That thread
 * counts from 0 up to the measured value in 50 ms steps and posts each step to the main-thread
 * handler, which sets the progress and switches the stroke colour past fixed thresholds. Storage
 * figures come from StatFs on the data directory, shrunk by formatSize to whole units and parsed
 * back into numbers for the percentage. The battery gauge is driven by a receiver that
 * getBatteryTemp builds and onCreate registers, and onDestroy unregisters. Execute and executeNext
 * start a RAM clean after the running-process list has been stored in Utils.pmanager.
 */
package com.security.antivirus.sefeanti.ActivitiesAndFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.security.antivirus.sefeanti.Animation.ArcProgress;
import com.security.antivirus.sefeanti.ProcessManager.ProcessManager;
import com.security.antivirus.sefeanti.ProcessManager.SysRamCleanTask;
import com.security.antivirus.sefeanti.R;
import com.security.antivirus.sefeanti.callback.ICleanCallback;
import com.security.antivirus.sefeanti.utils.Adds;
import com.security.antivirus.sefeanti.utils.Utils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceInfoActivity extends AppCompatActivity {

    /**
     * Request code that onRequestPermissionsResult checks before showing its toast.
     */
    public final int MY_PERMISSIONS_REQUEST_CAM=321;
    Handler delayHandler;
    AdView bannerAdView;

    private ArcProgress  progressBar_storage;
    private ArcProgress  progressBar_ram;
    private ArcProgress  progressBar_cool;

    private TextView storage_status_desc;
    private TextView ram_status_desc;
    private TextView cool_status_desc;

    private TextView brand;
    private TextView model;
    private TextView ram;
    private TextView storage;
    private TextView cpu;
    private TextView front_cam;
    private TextView back_cam;
    private TextView resolution;
    private TextView version;

    ListView sensorListView;
    ArrayAdapter<String> sensorAdapter;
    List<Sensor> sensors;

    SensorManager sensorManager;
    List<String> sensorNames;

    Context context;
    BroadcastReceiver batteryReceiver;

    Toolbar toolbar;

    IntentFilter batteryFilter;

    Button coolButton;
    Button cleanButton;
    Button boostButton;

    /**
     * Created while the activity is constructed on the main thread, so every runnable the gauge
     * threads post here runs on the UI thread and may touch views.
     */
    private Handler handler = new Handler();

    /**
     * Runs a SysRamCleanTask and reports its result through the callback. delayHandler must
     * already be set by onCreate, and Utils.pmanager should hold the process list, because
     * onFinish reads both.
     */
    private void executeNext()
    {
        ICleanCallback ramCleanCallback = new ICleanCallback()
        {
            long startRamUsage = 0l;

            @Override
            public void onBegin()
            {

                // Used RAM before the clean, taken as capacity minus free; onFinish subtracts the
                // later reading from it to get the amount freed.
                startRamUsage = Utils.RAM_Capacity(DeviceInfoActivity.this) - Utils.free_RAM(DeviceInfoActivity.this);
            }

            @Override
            public void onProgress() {
            }

            @Override
            public void onFinish() {
                long endRamUsage = Utils.RAM_Capacity(DeviceInfoActivity.this) - Utils.free_RAM(DeviceInfoActivity.this);
               // For example, 900 MB used at start and 700 MB at the end shows 200 MB freed, next
               // to the number of entries in Utils.pmanager.
               Toast.makeText(DeviceInfoActivity.this, // Context
                        "RAM FREE"+(Utils.formatShortFileSize(DeviceInfoActivity.this, startRamUsage - endRamUsage)) + "\nApps Killed:" + Utils.pmanager.size(), // Text to show
                        Toast.LENGTH_LONG).show();

                delayHandler.postDelayed(new Runnable() {
                    public void run() {

                    }
                }, 15000);
            }
        };
        SysRamCleanTask rtask = new SysRamCleanTask(ramCleanCallback, getApplicationContext());
        rtask.execute();
    }
    public static String formatSize(long v) {
        // Scale down twice by 1024, so that free and total space share one scale, then group the digits with commas
        v /= 1024 * 1024;
        // Commas go in every three digits from the right, for example 1234567 becomes "1,234,567".
        // Values under 1000 stay bare.
        StringBuilder resultBuffer = new StringBuilder(Long.toString(v));
        int commaOffset = resultBuffer.length() - 3;
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ',');
            commaOffset -= 3;
        }
        return resultBuffer.toString();
    }

    /**
     * Free bytes on the data partition, divided by 1000 here and by 1024 * 1024 in formatSize. For
     * example, 20,000,000,000 bytes gives 20,000,000 and then 19.
     */
    public static String getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return formatSize(availableBlocks * blockSize/1000);
    }

    /**
     * Static and shared between calls, so if StatFs throws in getTotalInternalMemorySize the
     * previous values, or 0 on the first call, are formatted instead.
     */
    public static long blockSize, totalBlocks;

    public static String getTotalInternalMemorySize() {
        try {
            StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }catch(Exception e)
        {
        }
        // For example, 64,000,000,000 bytes / 1000 = 64,000,000, and formatSize turns this into
        // "61".
        return formatSize(totalBlocks * blockSize/1000);
    }
    /**
     * Reads only the first line of /proc/meminfo and keeps the last run of digits, treating it as
     * kilobytes. For example, "MemTotal: 3884512 kB" gives 3884512 / 1048576 = 3.7046…, which
     * formats as "3.7 GB". An IOException leaves the result as the empty string.
     */
    public static String getTotalRAM() {

        RandomAccessFile reader = null;
        String load = null;
        DecimalFormat twoDecimalForm = new DecimalFormat("#.##");
        double totRam = 0;
        double gb = 0;
        double mb = 0;
        String lastValue = "";
        try {

            reader = new RandomAccessFile("/proc/meminfo", "r");
            load = reader.readLine();


            // Get the Number value from the string
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(load);
            String value = "";
            while (m.find()) {
                value = m.group(1);
            }
            reader.close();

            totRam = Double.parseDouble(value);
            mb = totRam / (Math.pow(1024, 1));
            gb = totRam / (Math.pow(1024, 2));
            double TB = totRam / (Math.pow(1024, 3));

            // The largest unit whose value is above 1 wins, so 3793 MB is shown as 3.7 GB and not
            // as MB.
            if (TB > 1) {
                lastValue = twoDecimalForm.format(TB).concat(" TB");
            } else if (gb > 1) {
                lastValue = twoDecimalForm.format(gb).concat(" GB");
            } else if (mb > 1) {
                lastValue = twoDecimalForm.format(mb).concat(" MB");
            } else {
                lastValue = twoDecimalForm.format(totRam).concat(" KB");
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return lastValue;

    }
    /**
     * Fills Utils.pmanager before the clean starts. On one branch the fill happens on this thread
     * and executeNext follows at once. On the other, ProcessManager.getRunningApps runs in the
     * background and onPostExecute stores the list and calls executeNext on the UI thread.
     */
    public void Execute()
    {
        if (Utils.getVersion()) {
            Utils.kitkat_runningprocess(this);
            executeNext();
        }
        else
        {

            new AsyncTask<Void, Void, List<ProcessManager.Process>>() {

                @Override
                protected List<ProcessManager.Process> doInBackground(Void... voids) {

                    return ProcessManager.getRunningApps();

                }

                @Override
                protected void onPostExecute(List<ProcessManager.Process> result) {
                    Utils.pmanager=result;
                    executeNext();

                }

            }.execute();
        }
    }



    /**
     * Uses integer division, so the value is cut down and not rounded: 1536 gives "1 KB" and
     * 1073741823 gives "1023 MB". A negative count matches none of the ranges and gets the "
     * Bytes" suffix.
     */
    public String bytesIntoHumanReadable(long bytes)
    {
        long kilobyte = 1024;
        long megabyte = kilobyte * 1024;
        long gigabyte = megabyte * 1024;
        long terabyte = gigabyte * 1024;

        if ((bytes >= 0) && (bytes < kilobyte)) {
            return bytes + " B";

        } else if ((bytes >= kilobyte) && (bytes < megabyte)) {
            return (bytes / kilobyte) + " KB";

        } else if ((bytes >= megabyte) && (bytes < gigabyte)) {
            return (bytes / megabyte) + " MB";

        } else if ((bytes >= gigabyte) && (bytes < terabyte)) {
            return (bytes / gigabyte) + " GB";

        } else if (bytes >= terabyte) {
            return (bytes / terabyte) + " TB";

        } else {
            return bytes + " Bytes";
        }
    }

    /**
     * Opens every back-facing camera in turn and keeps the largest width × height among its
     * supported picture sizes. For example, 4000 × 3000 = 12,000,000 pixels gives 12.0. With no
     * back camera the result stays -1. An exception from Camera.open is not caught here and
     * reaches the caller's try block.
     */
    public float getBackCameraResolutionInMp() {

        int NumberOfCameras;
        int highestResolution = -1;
        float highestMp = -1;
        // US symbols keep the decimal point a dot, so Float.valueOf can parse the formatted text
        // back in any locale.
        DecimalFormat mpFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        long pixelCount;
        int i;
        int CameraId;

        NumberOfCameras = Camera.getNumberOfCameras();


        for (CameraId=0; CameraId<NumberOfCameras; CameraId++)
        {

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CameraId,info);

            if(info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {

                Camera cmr = Camera.open(CameraId);
                Camera.Parameters parameters = cmr.getParameters();

                for (i=0; i<parameters.getSupportedPictureSizes().size(); i++) {
                    pixelCount = parameters.getSupportedPictureSizes().get(i).width * parameters.getSupportedPictureSizes().get(i).height;
                    if (pixelCount > highestResolution) {
                        highestResolution = (int) pixelCount;
                        highestMp = (float) pixelCount / 1000000;

                    }
                }

                // Released right after reading its parameters, so the next camera can be opened
                // and other apps are not blocked.
                cmr.release();
            }
        }
        return Float.valueOf(mpFormat.format(highestMp));
    }

    /**
     * Only builds the receiver; onCreate registers it for ACTION_BATTERY_CHANGED. This broadcast
     * is sticky, so onReceive runs at once with the current value and again on each later battery
     * change.
     */
    public void getBatteryTemp()
    {
        batteryReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context arg0, Intent intent) {
                int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
                // EXTRA_TEMPERATURE is in tenths of a degree Celsius: 315 becomes 31.5 °C. The
                // gauge then counts to 31, turning yellow from 28 and red above 34.
                final float temperature = temp / 10.0f;

                // Each broadcast starts a new counting thread. Several can run at once, each
                // restarting the animation from 0.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        for (int j = 0; j <= (int) temperature; j++) {
                            final long total = j;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    int progress = (int) (total);
                                    progressBar_cool.setProgress(progress);
                                    cool_status_desc.setText(new DecimalFormat("##.##").format(temperature) + "\u00B0C");

                                    if(total>=28&&total<=34)
                                    {
                                        progressBar_cool.setFinishedStrokeColor(getResources().getColor(R.color.darkYellow));

                                    }
                                    else if(total>34)
                                    {
                                        progressBar_cool.setFinishedStrokeColor(getResources().getColor(R.color.redColor));

                                    }

                                }
                            });

                            try {
                                Thread.sleep(50);
                            } catch (InterruptedException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }).start();


            }
        };


    }

    /**
     * Same scan as getBackCameraResolutionInMp, but over front-facing cameras; it returns -1 if
     * there is none.
     */
    public float getFrontCameraResolutionInMp() {

        int NumberOfCameras;
        int highestResolution = -1;
        float highestMp = -1;
        DecimalFormat mpFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        long pixelCount;
        int i;
        int CameraId;

        NumberOfCameras = Camera.getNumberOfCameras();


        for (CameraId=0; CameraId<NumberOfCameras; CameraId++)
        {

            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(CameraId,info);

            if(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {

                Camera cmr = Camera.open(CameraId);
                Camera.Parameters parameters = cmr.getParameters();

                for (i=0; i<parameters.getSupportedPictureSizes().size(); i++) {
                    pixelCount = parameters.getSupportedPictureSizes().get(i).width * parameters.getSupportedPictureSizes().get(i).height;
                    if (pixelCount > highestResolution) {
                        highestResolution = (int) pixelCount;
                        highestMp = (float) pixelCount / 1000000;

                    }
                }

                cmr.release();
            }
        }
        return Float.valueOf(mpFormat.format(highestMp));
    }

    @Override
    public void onBackPressed() {
        // Runs the ad helper after the normal back handling; finish then ends the activity even if
        // super has already done so.
        super.onBackPressed();
       Adds.inSertionADD(getApplicationContext());
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);

        toolbar = findViewById(R.id.device_info_toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Adds.inSertionADD(getApplicationContext());
                finish();
            }
        });

        context=DeviceInfoActivity.this;
        // Ad initialisation happens before the banner is loaded into bannerAdView two lines later.
        MobileAds.initialize(this, getString(R.string.appId));


        bannerAdView=findViewById(R.id.BannerAdd);

        Adds.BannerAdd(bannerAdView);

        // Must be set before Execute or executeNext can run, because the clean callback posts to
        // it.
        delayHandler=new Handler();

        storage_status_desc=findViewById(R.id.storage_status_desc);
        ram_status_desc=findViewById(R.id.ram_status_desc);
        cool_status_desc=findViewById(R.id.cool_status_desc);

        progressBar_storage = findViewById(R.id.progress_bar_storage);
        // All three gauges use a 0–100 scale, so the counted values act as percentages, or as
        // whole degrees for the temperature gauge.
        progressBar_storage.setMax(100);

        progressBar_ram= findViewById(R.id.progress_bar_ram);
        progressBar_ram.setMax(100);
        progressBar_cool = findViewById(R.id.progress_bar_cpu);
        progressBar_cool.setMax(100);



        batteryFilter=new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // getBatteryTemp must run first so batteryReceiver is not null when it is registered.
        getBatteryTemp();
        registerReceiver(batteryReceiver, batteryFilter);




        coolButton=findViewById(R.id.button_cool);
        boostButton=findViewById(R.id.button_boost);
        cleanButton=findViewById(R.id.button_clean);




        coolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cool=new Intent(DeviceInfoActivity.this, CoolingActivity.class);
                startActivity(cool);
            }
        });
        boostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent boost=new Intent(DeviceInfoActivity.this, BoostActivity.class);
                startActivity(boost);
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent clean=new Intent(DeviceInfoActivity.this, CacheScanningActivity.class);
                startActivity(clean);
            }
        });



        new Thread(new Runnable() {
            @Override
            public void run() {
                double usedPercent;
                try {
                    // Works on the whole-unit strings from formatSize. For example, total 61 and
                    // available 20 give used 41 and 4100 / 61 = 67.2, so the gauge counts 0–67 and
                    // turns yellow at 60.
                    double usedSpace = Double.valueOf(getTotalInternalMemorySize()) - Double.valueOf(getAvailableInternalMemorySize());
                     usedPercent = 100 * usedSpace;
                    double totalSpace = Double.valueOf(getTotalInternalMemorySize());
                    if(usedSpace<=0)
                    {
                        // A used value of zero or less, for example when both readings are equal,
                        // shows a fixed 80 %, which also avoids dividing by a zero total.
                        usedPercent = 80;
                    }
                    else {
                        int s = Integer.valueOf(getTotalInternalMemorySize());
                        usedPercent = usedPercent / s;
                    }

                    for (int i = 0; i <= usedPercent; i++) {
                        final long total = i;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                int progress = (int) (total);
                                progressBar_storage.setProgress(progress);
                                // Used space is estimated from the current step: at step 67 with a
                                // total of 61, 67 × 61 / 100 = 40 in long arithmetic, so the text
                                // reads "Used 40GB/61GB".
                                storage_status_desc.setText("Used " + total * (long) totalSpace / 100 + "GB" + "/" + getTotalInternalMemorySize() + "GB");
                                // Colours only move toward red, because the count only rises and
                                // nothing resets the colour.
                                if (total >= 60 && total <= 85) {
                                    progressBar_storage.setFinishedStrokeColor(getResources().getColor(R.color.darkYellow));
                                } else if (total > 85) {
                                    progressBar_storage.setFinishedStrokeColor(getResources().getColor(R.color.redColor));
                                }

                            }
                        });

                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }catch (Exception y)
                {
                    y.printStackTrace();
                }
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {

                 // Percentage supplied by Utils; the RAM gauge turns yellow from 50 and red above
                 // 70.
                 long usedPercentage = Utils.ramUsagePercentage(getApplicationContext());
                for (int j = 0; j <= usedPercentage; j++) {
                    final long total = j;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            int progress = (int) (total);
                            progressBar_ram.setProgress(progress);
                            // Shows only the bare step number, with no unit.
                            ram_status_desc.setText(""+total);
                            if(total>=50&&total<=70)
                            {
                                progressBar_ram.setFinishedStrokeColor(getResources().getColor(R.color.darkYellow));
                            }
                            else if(total>70)
                            {
                                progressBar_ram.setFinishedStrokeColor(getResources().getColor(R.color.redColor));

                            }
                        }
                    });

                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }

            }
        }).start();




        sensorNames=new ArrayList<String>();
        sensorManager=(SensorManager)getSystemService(SENSOR_SERVICE);

        sensorListView=findViewById(R.id.sensor_list);
        // Pixel size of the default display, shown later as height × width.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;


        brand=findViewById(R.id.brand_desc);
        model=findViewById(R.id.model_desc);
        cpu=findViewById(R.id.cpu_desc);
        ram=findViewById(R.id.ram_desc);
        storage=findViewById(R.id.stroge_desc);
        version=findViewById(R.id.version_desc);
        front_cam=findViewById(R.id.r_cam_desc);
        back_cam=findViewById(R.id.b_cam_desc);
        resolution=findViewById(R.id.screen_desc);

        // One try block covers every detail line, so an exception, for example from a camera open,
        // skips the fields after it and leaves them unset.
        try{

            model.setText("" + Build.MODEL);
            brand.setText("" + Build.BRAND);
            version.setText(String.valueOf(Build.VERSION.RELEASE));
            cpu.setText("" + Build.CPU_ABI);
            ram.setText(getTotalRAM());
            // The total storage uses the same whole-unit figure that drives the storage gauge.
            storage.setText(getTotalInternalMemorySize() + "GB");
            resolution.setText(String.valueOf(height + "X" + width));
            back_cam.setText(String.valueOf(getBackCameraResolutionInMp()) + " MP");
            front_cam.setText(String.valueOf(getFrontCameraResolutionInMp()) + " MP");
        }
        catch (Exception y)
        {
            y.printStackTrace();
        }




        // TYPE_ALL returns every sensor on the device. Only the names are kept, shown in text1 of
        // a two-line list item whose second line stays empty.
        sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
        for(int i=0;i<sensors.size();i++){
            sensorNames.add(sensors.get(i).getName());
        }
        sensorAdapter=new ArrayAdapter<String>(this,android.R.layout.simple_list_item_2,android.R.id.text1,sensorNames);
        sensorListView.setAdapter(sensorAdapter);



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver call in onCreate; counting threads already running are not
        // stopped by this.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode==MY_PERMISSIONS_REQUEST_CAM)
        {
            // Only the first grant result is checked, and an empty result array, such as a
            // cancelled request, is ignored.
            if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED)
            {
                runOnUiThread(new Runnable() {
                    @Override public void run(){Toast.makeText(getApplicationContext(),"Getting your Device Permissions",Toast.LENGTH_LONG).show();
                    }});


            }
        }
    }
}
