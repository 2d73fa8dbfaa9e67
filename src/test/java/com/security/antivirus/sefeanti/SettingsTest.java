package com.security.antivirus.sefeanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;

import com.security.antivirus.sefeanti.ActivitiesAndFragments.CoolingActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.MainActivity;
import com.security.antivirus.sefeanti.ActivitiesAndFragments.SettingsActivity;
import com.security.antivirus.sefeanti.Constant.Constant;
import com.security.antivirus.sefeanti.ReceiversAndServices.ScreenOnOffService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences(Constant.MAIN_DB_PREFERENCE, 0);
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private static SwitchCompat flip(Activity settings, int id) {
        SwitchCompat view = settings.findViewById(id);
        view.performClick();
        return view;
    }

    private static String service(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void switchesSetWhatTheReceiversRead() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((Toolbar) main.findViewById(R.id.main_toolbar)).getMenu();
        assertEquals("Settings", menu.getItem(0).getTitle().toString());
        main.onOptionsItemSelected(menu.getItem(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        Activity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        assertFalse(flip(settings, R.id.settings_screen_lock).isChecked());
        assertFalse(prefs.getBoolean(Constant.ENABLE_SCREEN_LOCK, true));
        assertEquals(ScreenOnOffService.class.getName(), service(app.getNextStoppedService()));
        flip(settings, R.id.settings_screen_lock);
        assertTrue(prefs.getBoolean(Constant.ENABLE_SCREEN_LOCK, false));
        assertEquals(ScreenOnOffService.class.getName(), service(app.getNextStartedService()));

        flip(settings, R.id.settings_smart_charge);
        flip(settings, R.id.settings_boost_screen_on);
        flip(settings, R.id.settings_clean_unlock);
        assertFalse(prefs.getBoolean(Constant.ENABLE_SMART_CHARGE, true));
        assertFalse(prefs.getBoolean(Constant.SHOW_RESULT_BOOST, true));
        assertTrue(new Pref_DB(settings).getBoolean("smartswitch1"));

        Activity reopened = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.settings_screen_lock)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.settings_smart_charge)).isChecked());
        assertFalse(((SwitchCompat) reopened.findViewById(R.id.settings_boost_screen_on)).isChecked());
        assertTrue(((SwitchCompat) reopened.findViewById(R.id.settings_clean_unlock)).isChecked());
    }

    @Test
    public void resultCardsEnableScreenLockAndSmartCharge() {
        prefs.edit().putBoolean(Constant.ENABLE_SCREEN_LOCK, false).putBoolean(Constant.ENABLE_SMART_CHARGE, false).commit();
        Activity cooling = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        View lockCard = cooling.findViewById(R.id.screen_lock_card);
        View chargeCard = cooling.findViewById(R.id.smart_charge_card);
        assertEquals(View.VISIBLE, lockCard.getVisibility());
        assertEquals(View.VISIBLE, chargeCard.getVisibility());

        cooling.findViewById(R.id.enable_screen_lock_btn).performClick();
        assertTrue(prefs.getBoolean(Constant.ENABLE_SCREEN_LOCK, false));
        assertEquals(ScreenOnOffService.class.getName(), service(app.getNextStartedService()));
        assertEquals(View.GONE, lockCard.getVisibility());
        assertEquals(View.VISIBLE, chargeCard.getVisibility());

        cooling.findViewById(R.id.enable_smart_charg_btn).performClick();
        assertTrue(prefs.getBoolean(Constant.ENABLE_SMART_CHARGE, false));
        assertEquals(View.GONE, chargeCard.getVisibility());

        Activity again = Robolectric.buildActivity(CoolingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.screen_lock_card).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.smart_charge_card).getVisibility());
    }
}
