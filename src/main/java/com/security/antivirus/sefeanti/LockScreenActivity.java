/*
 * Shows a full-screen charging panel over the lock screen with the battery level, an estimated
 * time left, and three charge stages (fast, full, trickle). A battery broadcast receiver is
 * registered in onResume and unregistered in onPause. On each broadcast it decides whether the
 * device is charging and derives a 0–100 level. It then updates the stage circles, the time
 * estimate, the battery icon and the ten-minute trickle countdowns, in that order. The charging
 * flag, the level and the last formatted estimate are kept in fields that these methods share, and
 * the countdowns run on Timers that post their UI work back through a Handler. A swipe right, an
 * incoming or active call, or a "kill" extra of 1 closes the screen.
 */
package com.security.antivirus.sefeanti;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class LockScreenActivity extends SwipeBackActivity {

    /**
     * colorCircle views are tinted blue as a stage finishes; spinCircle views are the rotating
     * overlays for the stage in progress.
     */
    ImageView colorCircle1, colorCircle2, colorCircle3;
    ImageView spinCircle1, spinCircle2, spinCircle3;
    TextView swipeText;
    LinearLayout mainLayout;
    TextView timeLeftValue;
    TextView timeLeftAltValue;
    TextView timeLeftLabel;
    TextView chargeTimeText;
    TextView fastChargeText;
    TextView fullChargeText;
    TextView trickleChargeText;
    TextView dateText;
    ImageView batteryMask;
    ImageView batteryIndicator;
    ImageView chargingIndicator;
    /**
     * Last formatted estimate, such as "01h 30m". It is shared by Battery_Lefts and the trickle
     * countdown and is written to timeLeftValue by both.
     */
    String timeLeft = "";
    int previousLevel = -1;
    BroadcastReceiver batteryReceiver;
    /**
     * Set only by the battery receiver. battery_level_charging and Battery_Lefts read it on the
     * same broadcast.
     */
    boolean charging;
    IntentFilter batteryFilter;
    IntentFilter powerDisconnectFilter;
    ImageView arrowImage;
    /**
     * Starts at 600000. Each tick of either countdown subtracts one from it.
     */
    int remainingMinutes = 600000;
    /**
     * Non-null while the level-100 stage countdown is running. This lets a later broadcast skip
     * starting a second one.
     */
    Timer chargeTimer;
    /**
     * Non-null while the time-left countdown at 100% is running. It guards against duplicate
     * timers in the same way as chargeTimer.
     */
    Timer trickleTimer;
    StateListener phoneStateListener;
    SharedPreferences prefs;

    /**
     * Clears any running animation first, so repeated broadcasts while plugged in restart the
     * animation instead of stacking it.
     */
    private void Battery_Main_Anim_Start() {
        Animation anim = AnimationUtils.loadAnimation(LockScreenActivity.this, R.anim.battery_widge_main);
        chargingIndicator.clearAnimation();
        chargingIndicator.setAnimation(anim);
    }

    private void Battery_Main_Anim_Stop() {
        chargingIndicator.clearAnimation();
    }

    /**
     * Chooses the icon by 10-point band; for example, 47 falls in 41–50 and 95 in 91–99. A level
     * of -1 (unreadable extras) falls into the lowest band, and a value above 100 leaves the icon
     * unchanged.
     */
    private void Battery_Update_Main(int battery) {

        if (battery <= 10) {
            batteryIndicator.setBackgroundDrawable(getResources().getDrawable(R.drawable.batt_10_90deg));
        } else if (battery <= 20 && battery > 10) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_20_90deg));
        } else if (battery <= 30 && battery > 20) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_30_90deg));
        } else if (battery <= 40 && battery > 30) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_40_90deg));
        } else if (battery <= 50 && battery > 40) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_50_90deg));
        } else if (battery <= 60 && battery > 50) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_60_90deg));
        } else if (battery <= 70 && battery > 60) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_70_90deg));
        } else if (battery <= 80 && battery > 70) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_80_90deg));
        } else if (battery <= 90 && battery > 80) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_90_90deg));
        } else if (battery <= 99 && battery > 90) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_95_90deg));
        } else if (battery == 100) {
            batteryIndicator.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.batt_100_90deg));
        }
    }

    /**
     * Called from the receiver only when the level is exactly 100. When charging with
     * "trickle_start" set, it counts down ten minutes in the time-left text. When charging without
     * the flag, it swaps in the alternate text; when not charging, it restores the label and
     * value.
     */
    private void Trickle_Update(final boolean charge) {
        if (charge) {
            final Pref_DB prefs = new Pref_DB(this);
            if (prefs.getBoolean("trickle_start")) {
                if (trickleTimer != null) {
                    return; // its countdown is already running
                }
                // Single-element array so the anonymous Runnable can update the elapsed
                // milliseconds across ticks.
                final int[] time = new int[]{0};
                // The Handler is bound to the thread that created it, the main thread that
                // delivers the broadcast, so the Timer thread posts each tick back to where the
                // views may be touched.
                final Handler handler = new Handler();
                trickleTimer = new Timer();
                TimerTask doAsynchronousTask = new TimerTask() {
                    public void run() {
                        handler.post(new Runnable() {
                            public void run() {
                                try {
                                    // Ticks 1–10 add one minute each: the first shows "00h 09m"
                                    // and the tenth "00h 00m". On the eleventh tick time[0] equals
                                    // 600000, so the else branch hides the value and ends the
                                    // countdown.
                                    if (time[0] != 600000) {
                                        time[0] += 60 * 1000;
                                        // the minutes left, from its own clock: the charge timer also counts remainingMinutes down
                                        String minutes = String.valueOf((600000 - time[0]) / (60 * 1000));
                                        if (minutes.length() == 1) {
                                            minutes = "0" + minutes;
                                        }
                                        Utils.battery_left = "00h " + minutes + "m";
                                        timeLeft = "00h " + minutes + "m";
                                        timeLeftValue.setText(timeLeft);
                                        Main_Style.Main_Time_Left1(LockScreenActivity.this, timeLeftValue);
                                        remainingMinutes = remainingMinutes - 1;
                                    } else {
                                        timeLeftValue.setVisibility(View.INVISIBLE);
                                        timeLeftLabel.setVisibility(View.INVISIBLE);
                                        timeLeftAltValue.setVisibility(View.VISIBLE);
                                        if (trickleTimer != null) {
                                            // Clearing the flag means the next broadcast at 100%
                                            // takes the else branch below instead of starting a
                                            // new countdown.
                                            prefs.putBoolean("trickle_start", false);
                                            trickleTimer.cancel();
                                            trickleTimer = null;
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                };
                trickleTimer.schedule(doAsynchronousTask, 1 * 60 * 1000, 1 * 60 * 1000); // runs every minute

            } else {
                timeLeftValue.setVisibility(View.INVISIBLE);
                timeLeftLabel.setVisibility(View.INVISIBLE);
                timeLeftAltValue.setVisibility(View.VISIBLE);
            }
        } else {
            timeLeftLabel.setVisibility(View.VISIBLE);
            timeLeftValue.setVisibility(View.VISIBLE);
            timeLeftAltValue.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only builds the receiver; it receives nothing until onResume registers it with
     * batteryFilter. onCreate must therefore call this before onResume runs.
     */
    private void batteryLevelUpdater() {

        batteryReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context ctxt, Intent intent) {

                // With either extra missing, the -1 default keeps the level at -1 through the
                // check below.
                int rawlevel = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);

                int level = -1;

                // A missing "plugged" extra (-1) or 0 falls to default and counts as not charging.
                int plugged = intent.getIntExtra("plugged", -1);
                switch (plugged) {
                    case BatteryManager.BATTERY_PLUGGED_AC:
                    case BatteryManager.BATTERY_PLUGGED_USB:
                        chargingIndicator.setVisibility(View.VISIBLE);
                        Battery_Main_Anim_Start();
                        charging = true;
                        timeLeftLabel.setText("Charging Left");
                        break;
                    case BatteryManager.BATTERY_PLUGGED_WIRELESS:
                        // On API 16 or lower, a wireless plug matches no branch, so charging and
                        // the label keep whatever the previous broadcast set.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                            chargingIndicator.setVisibility(View.VISIBLE);
                            Battery_Main_Anim_Start();
                            charging = true;
                            timeLeftLabel.setText("Charging Left");
                        }
                        break;
                    default:
                        charging = false;
                        timeLeftLabel.setText("Time Left");
                        Battery_Main_Anim_Stop();
                        chargingIndicator.setVisibility(View.GONE);
                        break;
                }

                level = -1;

                if (rawlevel >= 0 && scale > 0) {
                    // Integer division scales to a percentage, for example rawlevel 45 with scale
                    // 50 gives 90.
                    level = (rawlevel * 100) / scale;
                }
                // Must be stored before battery_level_charging, which reads the field rather than
                // a parameter.
                batteryLevel = level;

                battery_level_charging();
                Battery_Lefts(charging, level);
                Battery_Update_Main(level);
                // The condition reduces to level == 100, so the trickle countdown is handled only
                // at full charge.
                if (level != 99 && level == 100) {
                    Trickle_Update(charging);
                }
            }
        };

    }

    /**
     * Builds the time-left string into timeLeft and Utils.battery_left, then shows it. The
     * charging parameter is unboxed, so a null would throw.
     */
    @Nullable
    public void Battery_Lefts(Boolean charing, int level) {
        if (charing == true) {
            // At 100% while charging nothing is recomputed, and the last estimate stays on screen.
            if (level <= 99) {
                double l = level;
                Double perc = 1.5;
                // Charging estimate is 1.5 minutes per missing percent. For example, level 40
                // gives 60 × 1.5 = 90 minutes, which is shown as "01h 30m".
                perc = ((100 - l) * perc);
                // "%.0f" rounds half up, so level 99 gives 1.5 → "2".
                String value = String.format(Locale.US, "%.0f", perc);
                int numberMinutes = Integer.parseInt(value);
                String charHouR, charRmm;
                if (numberMinutes >= 60) {
                    charHouR = String.valueOf(numberMinutes / 60);
                    charRmm = String.valueOf(numberMinutes % 60);
                    if (charHouR.length() == 1) {
                        charHouR = "0" + charHouR;
                    }
                    if (charRmm.length() == 1) {
                        charRmm = "0" + charRmm;
                    }
                    Utils.battery_left = charHouR + "h " + charRmm + "m";
                    timeLeft = charHouR + "h " + charRmm + "m";
                } else {
                    // Estimates of 50 minutes or less get ten extra minutes. For example, level 80
                    // gives 30 → 40 → "00h 40m", and level 99 gives 2 → "00h 12m".
                    if (Integer.valueOf(value) <= 50) {
                        value = String.valueOf(Integer.valueOf(value) + 10);
                    }
                    if (value.length() == 1) {
                        value = "0" + value;
                    }
                    Utils.battery_left = "00h " + value + "m";
                    timeLeft = "00h " + value + "m";
                }
            }
        } else if (!charing) {
            // Discharging estimate starts at 14 minutes per percent above 20% and uses smaller
            // rates in the lower bands. For example, level 50 gives 700 and level 12 gives 84.
            double val = 14;
            double value = level * val;

            if (level <= 20 && level > 15) {
                val = 6.6;
                value = level * val;
            } else if (level <= 15 && level > 10) {
                val = 7;
                value = level * val;
            } else if (level <= 10 && level > 5) {
                val = 3.8;
                value = level * val;
            } else if (level <= 5) {
                val = 3;
                value = level * val;
            }
            // Each check below adds or subtracts minutes by the same four level bands: 6–10, 5 or
            // less, 11–20, and the rest. For example, level 50 with automatic brightness goes from
            // 700 to 790, and with Wi-Fi also on it drops to 740.
            if (Battery_Left_Utils.AutoBrightnessCheck(LockScreenActivity.this) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                if (level <= 10 && level > 5) {
                    value = value + 2.5;
                } else if (level <= 5) {
                    value = value + 10;
                } else if (level <= 20 && level > 10) {
                    value = value + 50;
                } else {
                    value = value + 90;
                }
            }

            if (Battery_Left_Utils.WifiStatus(this)) {
                if (level <= 10 && level > 5) {
                    value = value - 3.5;
                } else if (level <= 5) {
                    value = value - 0.5;
                } else if (level <= 20 && level > 10) {
                    value = value - 4;
                } else {
                    value = value - 50;
                }
            }

            if (Battery_Left_Utils.BluetoothStatus().isEnabled()) {
                if (level <= 10 && level > 5) {
                    value = value - 2.5;
                } else if (level <= 5) {
                    value = value - 0.5;
                } else if (level <= 20 && level > 10) {
                    value = value - 10;
                } else {
                    value = value - 30;
                }
            }

            if (Battery_Left_Utils.GPSStatus(this).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                if (level <= 10 && level > 5) {
                    value = value - 3.5;
                } else if (level <= 5) {
                    value = value - 0.5;
                } else if (level <= 20 && level > 10) {
                    value = value - 22;
                } else {
                    value = value - 107;
                }
            }

            if (Battery_Left_Utils.isMobileDataEnable(this)) {
                if (level <= 10 && level > 5) {
                    value = value - 2.5;
                } else if (level <= 5) {
                    // no adjustment at 5% or below
                } else if (level <= 20 && level > 10) {
                    value = value - 32;
                } else {
                    value = value - 90;
                }
            }

            if (Battery_Left_Utils.AirPlaneModeStatus(this)) {
                if (level <= 10 && level > 5) {
                    value = value - 2.5;
                } else if (level <= 5) {
                    value = value - 0.5;
                } else if (level <= 20 && level > 10) {
                    value = value - 4;
                } else {
                    // In the top band airplane mode adds time rather than subtracting it.
                    value = value + 150;
                }

            }

            if (Battery_Left_Utils.SoundModeStatus(this).getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                if (level <= 10 && level > 5) {
                    value = value - 2;
                } else if (level <= 5) {
                    value = value - 0.5;
                } else if (level <= 20 && level > 10) {
                    value = value - 12;
                } else {
                    value = value - 37;
                }
            }
            // Above 20% the figures kept in Battery_Left_Utils are subtracted directly. From 10%
            // to 19%, twice its counter is subtracted instead.
            if (level >= 20) {
                value = value - Battery_Left_Utils.timedrain - Battery_Left_Utils.heavyapp;
            }
            if (level >= 10 && level < 20) {
                value = value - Battery_Left_Utils.counter * 2;
            }

            long minutes = Math.round(value);
            // Encodes the total as whole hours, a dot, then leftover minutes without padding. For
            // example, 740 becomes "12.20" and 725 becomes "12.5".
            String correctValue = minutes / 60 + "." + minutes % 60;
            String[] values = Battery_Left_Utils.size(correctValue);

            try {
                // If parsing fails, both stay 0, and the else branch formats the raw split strings
                // instead.
                int value1 = 0;
                int value2 = 0;
                try {
                    if (values.length > 1) {
                        value2 = Integer.parseInt(values[1]);
                        value1 = Integer.valueOf(values[0]);
                    }
                } catch (NumberFormatException nfe) {
                    nfe.printStackTrace();
                }
                String hour = null;
                String mins = null;

                // A minute part of 60 or more is carried into the hours. For example, parts 1 and
                // 75 give "02h 15m".
                if (value2 >= 60 && value2 != 0) {
                    hour = String.valueOf(value1 + (value2 / 60));
                    Log.e("RemainingHours", String.valueOf(value1 + (value2 / 60)));
                    mins = String.valueOf(value2 % 60);
                    if (hour.length() == 1) {
                        hour = "0" + hour;
                    }
                    if (mins.length() == 1) {
                        mins = "0" + mins;
                    }
                    Log.e("RemainingMin", String.valueOf(value2 % 60));
                    Utils.battery_left = hour + "h " + mins + "m";
                    timeLeft = hour + "h " + mins + "m";
                } else {
                    String hrUp = values[0];
                    // without a fractional part the minutes are shown as "00"
                    String hrLow = values.length > 1 ? values[1] : "00";
                    if (hrUp.length() == 1) {
                        hrUp = "0" + hrUp;
                    }
                    if (hrLow.length() == 1) {
                        hrLow = "0" + hrLow;
                    }
                    Utils.battery_left = hrUp + "h " + hrLow + "m";
                    timeLeft = hrUp + "h " + hrLow + "m";
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs on both paths, so a charging broadcast at 100% re-shows the previous estimate.
        timeLeftValue.setText(timeLeft);
        Main_Style.Main_Time_Left1(LockScreenActivity.this, timeLeftValue);
    }

    /**
     * Latest level from the receiver, -1 when the extras could not be read.
     */
    int batteryLevel;

    /**
     * Picks the charge stage from batteryLevel. Up to 50 (including -1) shows fast charge; 51–99
     * shows full charge; 100 shows trickle or complete, depending on "trickle_start".
     */
    public void battery_level_charging() {

        if (charging) {
            timeLeftLabel.setText("Charging Left");
            if (batteryLevel <= 50) {
                showFastCharging();
            } else if (batteryLevel > 50 && batteryLevel <= 99) {
                showFullCharging();

                colorCircle1.setColorFilter(getResources().getColor(R.color.blue_main));
                // The trickle stage is only reached if a charging broadcast saw exactly 99% first.
                // Reaching 100 without this flag shows the charge as complete at once.
                if (batteryLevel == 99) {
                    Pref_DB prefs = new Pref_DB(getApplicationContext());
                    prefs.putBoolean("trickle_start", true);
                }
            } else if (batteryLevel == 100) {
                final int[] time = new int[]{0};
                final Pref_DB prefs = new Pref_DB(getApplicationContext());
                Boolean start = prefs.getBoolean("trickle_start");
                if (charging) {
                    if (start) {
                        showTrickleCharging();
                        colorCircle1.setColorFilter(getResources().getColor(R.color.blue_main));
                        colorCircle2.setColorFilter(getResources().getColor(R.color.blue_main));
                        // The broadcast repeats while at 100%. Without this check, each one would
                        // start another Timer.
                        if (chargeTimer != null) {
                            return; // its countdown is already running
                        }
                        final Handler handler = new Handler();
                        chargeTimer = new Timer();
                        TimerTask doAsynchronousTask = new TimerTask() {
                            public void run() {
                                handler.post(new Runnable() {
                                    public void run() {
                                        try {
                                            // Like the trickle countdown, it ticks once a minute
                                            // for ten minutes. On the eleventh tick it marks all
                                            // stages finished and clears the flag, so later
                                            // broadcasts take the complete branch.
                                            if (time[0] != 600000) {
                                                time[0] += 60 * 1000;
                                                if (String.valueOf(remainingMinutes).length() == 1) {
                                                    remainingMinutes = Integer.valueOf("0" + remainingMinutes);
                                                }
                                                remainingMinutes = remainingMinutes - 1;
                                            } else {
                                                showChargeComplete();
                                                timeLeftLabel.setVisibility(View.INVISIBLE);
                                                timeLeftValue.setVisibility(View.INVISIBLE);
                                                timeLeftAltValue.setVisibility(View.VISIBLE);
                                                if (chargeTimer != null) {
                                                    prefs.putBoolean("trickle_start", false);
                                                    chargeTimer.cancel();
                                                    chargeTimer = null;
                                                }
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                            }
                        };
                        chargeTimer.schedule(doAsynchronousTask, 1 * 60 * 1000, 1 * 60 * 1000); // runs every minute

                    } else {
                        showChargeComplete();
                        timeLeftLabel.setVisibility(View.INVISIBLE);
                        timeLeftValue.setVisibility(View.INVISIBLE);
                        timeLeftAltValue.setVisibility(View.VISIBLE);
                    }

                }

            } else {
                // Reached only for a level above 100, since every lower value matches an earlier
                // branch.
                timeLeftLabel.setVisibility(View.VISIBLE);
                timeLeftValue.setVisibility(View.VISIBLE);
                timeLeftAltValue.setVisibility(View.INVISIBLE);
            }
        } else {
            // Unplugging clears stage texts, animations and tints, so a later plug-in starts again
            // from the fast stage.
            resetChargeDisplay();
        }
    }

    /**
     * Rotates the first stage overlay and hides the other two, so only one stage spins at a time.
     */
    void showFastCharging() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_around_center_point);
        spinCircle1.clearAnimation();
        spinCircle1.setAnimation(anim);
        fastChargeText.setText("Fast Charge\nOngoing");
        spinCircle2.setVisibility(View.INVISIBLE);
        spinCircle3.setVisibility(View.INVISIBLE);
    }

    void showFullCharging() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_around_center_point);
        spinCircle2.clearAnimation();
        spinCircle2.setAnimation(anim);
        fastChargeText.setText("Fast Charge\nFinished");
        fullChargeText.setText("Full Charge\nOngoing");
        spinCircle1.setVisibility(View.INVISIBLE);
        spinCircle3.setVisibility(View.INVISIBLE);
    }

    /**
     * super.dispatchKeyEvent is not called, so the activity's default key dispatch is skipped for
     * every key.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // only the home key is reported as handled
        if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_VOLUME_UP) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_POWER) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }

    void showTrickleCharging() {
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_around_center_point);
        spinCircle3.clearAnimation();
        spinCircle3.setAnimation(anim);
        fastChargeText.setText("Fast Charge\nFinished");
        fullChargeText.setText("Full Charge\nFinished");
        trickleChargeText.setText("Trickle Charge\nOngoing");
        spinCircle1.setVisibility(View.INVISIBLE);
        spinCircle2.setVisibility(View.INVISIBLE);
    }


    /**
     * Tints all three circles and hides every spinner; it is used once both countdown paths end at
     * 100%.
     */
    void showChargeComplete() {
        fastChargeText.setText("Fast Charge\nFinished");
        fullChargeText.setText("Full Charge\nFinished");
        trickleChargeText.setText("Trickle Charge\nFinished");
        colorCircle1.setColorFilter(getResources().getColor(R.color.blue_main));
        colorCircle2.setColorFilter(getResources().getColor(R.color.blue_main));
        colorCircle3.setColorFilter(getResources().getColor(R.color.blue_main));
        spinCircle3.setVisibility(View.INVISIBLE);
        spinCircle1.setVisibility(View.INVISIBLE);
        spinCircle2.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets the color filters back to null, removing the tints added in the charging stages.
     */
    void resetChargeDisplay() {
        fastChargeText.setText("Fast Charge");
        fullChargeText.setText("Full Charge");
        trickleChargeText.setText("Trickle Charge");
        spinCircle1.clearAnimation();
        spinCircle2.clearAnimation();
        spinCircle3.clearAnimation();
        spinCircle3.setVisibility(View.INVISIBLE);
        spinCircle1.setVisibility(View.INVISIBLE);
        spinCircle2.setVisibility(View.INVISIBLE);
        colorCircle1.setColorFilter(null);
        colorCircle2.setColorFilter(null);
        colorCircle3.setColorFilter(null);
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Left empty, so back does not close the screen; only a swipe, a call or the "kill" extra
     * does.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // The keyguard window type and these flags let the screen appear over the lock screen and
        // dismiss the keyguard.
        window.setType(WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        setContentView(R.layout.charging_overlay);
        setDragEdge(SwipeBackLayout.DragEdge.LEFT);
        mainLayout = findViewById(R.id.on_charging_main_lay);
        swipeText = findViewById(R.id.oncharging_swipetxt);
        timeLeftValue = findViewById(R.id.oncharge_timeleft1);
        timeLeftAltValue = findViewById(R.id.oncharge_timeleft2);
        timeLeftLabel = findViewById(R.id.oncharge_timeleft);
        chargeTimeText = findViewById(R.id.onchargeing_time);
        batteryMask = findViewById(R.id.charge_battery_mask);
        batteryIndicator = findViewById(R.id.charge_battery_mask1);
        chargingIndicator = findViewById(R.id.charge_battery_mask2);
        arrowImage = findViewById(R.id.oncharging_arrow1);
        dateText = findViewById(R.id.onchargeing_date);
        long yourmilliseconds = System.currentTimeMillis();
        // The pattern has no locale, so month names follow the device default, for example "Mar
        // 05, …".
        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
        Date resultdate = new Date(yourmilliseconds);
        dateText.setText(sdf.format(resultdate));
        Calendar calendar = Calendar.getInstance();
        // Hours are unpadded 24-hour values and minutes are two digits, for example "9:05" or
        // "17:30".
        chargeTimeText.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + String.format(Locale.US, "%02d", calendar.get(Calendar.MINUTE)));

        fastChargeText = findViewById(R.id.charge_fast_txt);
        fullChargeText = findViewById(R.id.charge_full_txt);
        trickleChargeText = findViewById(R.id.charge_trickle_txt);
        spinCircle1 = findViewById(R.id.circle_charge1);
        spinCircle2 = findViewById(R.id.circle_charge2);
        spinCircle3 = findViewById(R.id.circle_charge3);
        colorCircle1 = findViewById(R.id.circle_charge1_1);
        colorCircle2 = findViewById(R.id.circle_charge2_1);
        colorCircle3 = findViewById(R.id.circle_charge3_1);
        batteryMask = findViewById(R.id.charge_battery_mask);
        batteryIndicator = findViewById(R.id.charge_battery_mask1);
        chargingIndicator = findViewById(R.id.charge_battery_mask2);

        final RelativeLayout smart_charge_main = findViewById(R.id.smart_charge_main);
        prefs = getSharedPreferences(
                Constant.MAIN_DB_PREFERENCE, Context.MODE_PRIVATE);
        // A missing setting counts as enabled. When it is disabled, the panel keeps the visibility
        // set in the layout.
        if (prefs.getBoolean(Constant.ENABLE_SMART_CHARGE, true)) {
            smart_charge_main.setVisibility(View.VISIBLE);
        }

        mainLayout.setOnTouchListener(new On_Swipe(LockScreenActivity.this) {
            @Override
            public void onSwipeRight() {
                LockScreenActivity.this.finish();
            }
        });

        if (getIntent() != null) {
            if (getIntent().hasExtra("kill")) {
                // finish() does not return from onCreate, so the rest of the setup still runs
                // before the activity closes.
                if (getIntent().getExtras().getInt("kill") == 1) {
                    finish();
                }
            }
        }

        batteryFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        powerDisconnectFilter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);

        // The cast requires the arrow's drawable to be an AnimationDrawable in the layout; any
        // other drawable type throws here.
        AnimationDrawable arrowAnim = (AnimationDrawable) arrowImage.getDrawable();
        arrowAnim.start();
        batteryLevelUpdater();

        phoneStateListener = new StateListener();
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // Call-state changes go to StateListener, which closes this screen. onDestroy removes the
        // listener with LISTEN_NONE.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);

    }

    @Override
    public void onDestroy() {
        // Cancels both countdowns so their Timer threads stop posting updates to views after the
        // activity is destroyed.
        if (chargeTimer != null) {
            chargeTimer.cancel();
        }
        if (trickleTimer != null) {
            trickleTimer.cancel();
        }
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        super.onDestroy();
    }

    class StateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                // There is no break here, so an off-hook call falls through and closes the screen
                // just as a ringing call does.
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    System.out.println("call Activity off hook");
                case TelephonyManager.CALL_STATE_RINGING:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports volume, power, camera and home presses as consumed; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_POWER || keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_CAMERA) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return false;
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume; unregistering a receiver that is not
        // registered throws, so the two calls must stay balanced.
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state
        // right away and fills the screen on every resume.
        registerReceiver(batteryReceiver, batteryFilter);
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
