/*
 * Sets up the launcher screen: it applies a stored language, shows the master switch and places
 * the five settings fragments. The switch state is saved under switchEnable, and each change is
 * sent to OverlayService as the extraStopEverything extra. If the switch loads as on, the service
 * is started right away.
 */
package com.solteno.intro;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.widget.CompoundButton;

import com.assistive.assistivetouch.R;
import com.solteno.fragment.ControlCenterFragment;
import com.solteno.fragment.FloatingViewFragment;
import com.solteno.fragment.PolicyFragment;
import com.solteno.fragment.PopupMenuFragment;
import com.solteno.fragment.UtilitySettingsFragment;
import com.solteno.services.OverlayService;

import java.util.Locale;

import unnamed.AppUtils;

/**
 * The launcher: the master switch over the five settings screens.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The locale must change before super.onCreate and setContentView so that the inflated
        // layout uses it. An empty value or "default" keeps the system language.
        String language = AppUtils.getStringPreference(this, "changeLanguage");
        if (!language.isEmpty() && !language.equals("default")) {
            Configuration configuration = getResources().getConfiguration();
            configuration.locale = new Locale(language);
            getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // With readAgain set to false, the XML defaults are applied only the first time, so later
        // launches keep the stored values.
        PreferenceManager.setDefaultValues(this, R.xml.floating_view, false);

        SwitchCompat switchEnable = (SwitchCompat) findViewById(R.id.switch_enable);
        // The checked state is set before the listener is attached, so this first set is neither
        // saved nor sent to the service again.
        switchEnable.setChecked(AppUtils.isSwitchEnabled(this));
        if (switchEnable.isChecked()) {
            startService(new Intent(this, OverlayService.class));
        }
        switchEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                AppUtils.setBoolPreference(SplashActivity.this, "switchEnable", checked);
                // Each toggle sends the new checked value under extraStopEverything.
                startService(new Intent(SplashActivity.this, OverlayService.class)
                        .putExtra("extraStopEverything", checked));
            }
        });

        // Only on a fresh start. After recreation the fragment manager restores the fragments
        // itself, and replacing them would throw those away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.utility_settings, new UtilitySettingsFragment())
                    .replace(R.id.floating_view_settings, new FloatingViewFragment())
                    .replace(R.id.popup_menu_settings, new PopupMenuFragment())
                    .replace(R.id.control_center_settings, new ControlCenterFragment())
                    .replace(R.id.policy_settings, new PolicyFragment())
                    .commit();
        }
    }
}
