/*
 * Robolectric tests that drive the app from its launcher SplashActivity, its receivers and its
 * permission activity. Effects are checked through the shadow application's queues of started
 * services and activities, the default shared preferences and the latest dialog. setUp fetches the
 * application, its shadow and the preferences before each test. launch and fragment give each test
 * a resumed splash screen and its preference fragments. Each getNextStarted call consumes one
 * queued intent, so assertions follow the order in which starts happened.
 */
package com.assistive.assistivetouch;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solteno.activity.AccessibilityPermissionActivity;
import com.solteno.activity.FloatingViewActivity;
import com.solteno.activity.PopupMenuActivity;
import com.solteno.fragment.ControlCenterFragment;
import com.solteno.fragment.PolicyFragment;
import com.solteno.fragment.UtilitySettingsFragment;
import com.solteno.intro.SplashActivity;
import com.solteno.receiver.BootReceiver;
import com.solteno.receiver.TurnOffReceiver;
import com.solteno.services.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    private ShadowApplication shadowApp;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /**
     * Idling after setup lets work posted during startup run, such as starting OverlayService,
     * before any assertion reads the queues.
     */
    private SplashActivity launch() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Unchecked cast: the caller's variable type picks T, and a fragment of another type fails
     * with ClassCastException at that assignment.
     */
    private <T extends PreferenceFragmentCompat> T fragment(SplashActivity activity, int container) {
        return (T) activity.getSupportFragmentManager().findFragmentById(container);
    }

    /** Takes back the write-settings access that Robolectric grants by default. */
    static void denyWriteSettings(Context context) {
        // MODE_ERRORED for this uid and package makes the write-settings check report no access,
        // so code asking for it takes its denied path.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(23 /* OP_WRITE_SETTINGS */, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
    }

    @Test
    public void launcherShowsSwitchAndSettingsAndSwitchStartsAndStopsService() {
        SplashActivity activity = launch();
        SwitchCompat switchEnable = (SwitchCompat) activity.findViewById(R.id.switch_enable);
        // On a fresh install the switch starts checked, launching queues an OverlayService start,
        // and the default for single_tap is already stored.
        assertTrue(switchEnable.isChecked());
        assertEquals(OverlayService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        assertEquals("4", prefs.getString("single_tap", null));
        int[] containers = {R.id.utility_settings, R.id.floating_view_settings, R.id.popup_menu_settings,
                R.id.control_center_settings, R.id.policy_settings};
        // Each of the five settings containers must hold a fragment whose list has items and has
        // nested scrolling turned off.
        for (int container : containers) {
            PreferenceFragmentCompat fragment = fragment(activity, container);
            RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler_view);
            assertTrue(list.getAdapter().getItemCount() > 0);
            assertFalse(list.isNestedScrollingEnabled());
        }

        // Unchecking stores false and starts the service again with the extra set to false;
        // checking again sends it as true.
        switchEnable.setChecked(false);
        assertFalse(prefs.getBoolean("switchEnable", true));
        Intent stop = shadowApp.getNextStartedService();
        assertFalse(stop.getBooleanExtra("extraStopEverything", true));
        switchEnable.setChecked(true);
        assertTrue(shadowApp.getNextStartedService().getBooleanExtra("extraStopEverything", false));
    }

    @Test
    public void settingsEntriesOpenTheEditors() {
        SplashActivity activity = launch();
        PreferenceFragmentCompat floating = fragment(activity, R.id.floating_view_settings);
        floating.findPreference("floating_color").performClick();
        assertEquals(FloatingViewActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        PreferenceFragmentCompat popup = fragment(activity, R.id.popup_menu_settings);
        popup.findPreference("popup_menu_layout").performClick();
        assertEquals(PopupMenuActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void controlCenterAsksForDownloadThenUpdateThenLaunches() {
        SplashActivity activity = launch();
        ControlCenterFragment fragment = fragment(activity, R.id.control_center_settings);
        // With no control center package installed, the click shows the download message.
        fragment.findPreference("control_center_settings").performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.download_control_center),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.solteno.controlcenter";
        // Version 22 gets the update message while 23 below is launched, so the required version
        // lies between them.
        info.versionCode = 22;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A fresh splash screen is launched after installing; its fragment is then reused for the
        // version 23 click without relaunching.
        fragment = fragment(launch(), R.id.control_center_settings);
        fragment.findPreference("control_center_settings").performClick();
        assertEquals(app.getString(R.string.update_control_center),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        info.versionCode = 23;
        shadowOf(app.getPackageManager()).installPackage(info);
        fragment.findPreference("control_center_settings").performClick();
        Intent started = shadowApp.getNextStartedActivity();
        // Skips earlier queued activities until one in the control center package; if none is
        // found, started ends null and the assertion below throws.
        while (started != null && started.getComponent() != null
                && !started.getComponent().getPackageName().equals("com.solteno.controlcenter")) {
            started = shadowApp.getNextStartedActivity();
        }
        assertEquals("com.solteno.controlcenter.MainActivity", started.getComponent().getClassName());
    }

    @Test
    public void policyOpensLinkAndDeviceAdminEntryFollowsAdminState() {
        ComponentName admin = new ComponentName(app, TurnOffReceiver.class);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        PolicyFragment fragment = fragment(launch(), R.id.policy_settings);
        // With no active admin the device_admin entry is absent.
        assertNull(fragment.findPreference("device_admin"));
        fragment.findPreference("privacy_policy").performClick();
        assertEquals(Intent.ACTION_VIEW, shadowApp.getNextStartedActivity().getAction());

        // Marking TurnOffReceiver as active admin and relaunching adds the entry; clicking it must
        // remove the admin.
        shadowOf(dpm).setActiveAdmin(admin);
        fragment = fragment(launch(), R.id.policy_settings);
        assertNotNull(fragment.findPreference("device_admin"));
        fragment.findPreference("device_admin").performClick();
        assertFalse(dpm.isAdminActive(admin));
    }

    @Test
    public void utilitySettingsReactToChanges() {
        SplashActivity activity = launch();
        UtilitySettingsFragment fragment = fragment(activity, R.id.utility_settings);
        // Denying access before the click makes showClearView ask through a dialog; the negative
        // button leaves the preference false.
        denyWriteSettings(app);
        fragment.findPreference("showClearView").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prefs.getBoolean("showClearView", true));

        fragment.findPreference("show_popup_menu_immediately").performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // The Snackbar is expected as the last child added to the content view.
        assertTrue(content.getChildAt(content.getChildCount() - 1) instanceof Snackbar.SnackbarLayout);

        // Committing a new language must finish this activity and start SplashActivity again.
        prefs.edit().putString("changeLanguage", "en").commit();
        assertTrue(activity.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bootStartsServiceUnlessSwitchedOff() {
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // This read consumes the first boot start, so the null check below sees only what the
        // second boot queued.
        assertEquals(OverlayService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
        prefs.edit().putBoolean("switchEnable", false).commit();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowApp.getNextStartedService());
    }

    @Test
    public void accessibilityPermissionOkOpensSettingsAndCancelFinishes() {
        ActivityController<AccessibilityPermissionActivity> controller =
                Robolectric.buildActivity(AccessibilityPermissionActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clears the services started during setup, so the next service read is the one caused by
        // the positive button.
        shadowApp.clearStartedServices();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowApp.getNextStartedService().getBooleanExtra("extraDestroyAllOverlayView", false));
        // The settings intent is read from the activity's own shadow, which records the activity
        // it started.
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(controller.get()).getNextStartedActivity().getAction());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(controller.get().isFinishing());
    }
}
