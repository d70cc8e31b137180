/*
 * Robolectric tests of the running popup menu's actions. setUp starts OverlayService with
 * single_tap "4" and show_popup_menu_immediately set, so the tap in open shows the popup at once.
 * choose writes layout_type and action_choose and waits for the reload. Each test then clicks
 * slots found by their index tags and checks system state, started activities and services, or the
 * sub-panel shown as the popup's last child.
 */
package com.assistive.assistivetouch;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solteno.activity.CaptureScreenActivity;
import com.solteno.activity.ClearViewActivity;
import com.solteno.activity.DeviceAdminActivity;
import com.solteno.customui.ImageViewState;
import com.solteno.intro.SplashActivity;
import com.solteno.receiver.TurnOffReceiver;
import com.solteno.services.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.BrightnessView;
import unnamed.DevicesView;
import unnamed.FavoritePopup;
import unnamed.FloatingButtonView;
import unnamed.PermissionRequestView;
import unnamed.PopupMenuView;
import unnamed.ScreenTimeoutView;

import static com.assistive.assistivetouch.OverlayServiceTest.enableAccessibility;
import static com.assistive.assistivetouch.OverlayServiceTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopupMenuTest {
    private Application app;
    private SharedPreferences prefs;
    private ShadowApplication shadowApp;
    private OverlayService service;
    private FloatingButtonView button;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("single_tap", "4").putBoolean("show_popup_menu_immediately", true).commit();
        service = OverlayServiceTest.start();
        button = Windows.find(FloatingButtonView.class);
    }

    /** Saves a popup layout as the editor does; the running menu reloads a second later. */
    private void choose(Integer... actions) {
        // layout_type is the number of codes: choose(15, 5, 9) writes 3 and the three codes joined
        // by the separator. idle(1100) runs just past the one-second reload.
        prefs.edit().putInt("layout_type", actions.length)
                .putString("action_choose", TextUtils.join("\u201a\u2017\u201a", actions)).commit();
        idle(1100);
    }

    private PopupMenuView open() {
        // The touches go straight to onTouchEvent, 50 ms apart. With the immediate flag, the popup
        // is in place as soon as the up is handled.
        button.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        return Windows.find(PopupMenuView.class);
    }

    private LinearLayout slot(PopupMenuView popup, int index) {
        // Each slot carries its position as a string tag, "0" for the first.
        return (LinearLayout) popup.findViewWithTag(String.valueOf(index));
    }

    private <T extends View> T panel(PopupMenuView popup, Class<T> type) {
        // A sub-panel opened from a slot is added as the popup's last child. Null here means no
        // panel of that type is on top, which tests use to see that a panel has closed.
        View last = popup.getChildAt(popup.getChildCount() - 1);
        return type.isInstance(last) ? type.cast(last) : null;
    }

    private Intent nextActivity() {
        return shadowApp.getNextStartedActivity();
    }

    @Test
    public void defaultMenuShowsSixSlotsAndReloadsWhenLayoutChanges() {
        PopupMenuView popup = open();
        assertNotNull(popup.findViewById(R.id.menu6));
        int[] defaults = {8, 2, 17, 19, 7, 1};
        for (int i = 0; i < defaults.length; i++) {
            // AppUtils.actionLabels maps an action code to its label resource, so the defaults 8,
            // 2, 17, 19, 7 and 1 are checked in slot order.
            assertEquals(app.getString(AppUtils.actionLabels.get(defaults[i])),
                    ((TextView) slot(popup, i).getChildAt(1)).getText().toString());
        }
        // The popup that is already open reloads into the three-slot layout without being
        // reopened.
        choose(15, 5, 9);
        assertNotNull(popup.findViewById(R.id.menu3));
        assertEquals(app.getString(R.string.action_wifi), ((TextView) slot(popup, 0).getChildAt(1)).getText().toString());
    }

    @Test
    public void homeRecentsAndBackRunTheirGlobalActions() {
        choose(1, 2, 3, 8);
        PopupMenuView popup = open();
        // Before accessibility is on, the third slot shows a permission panel whose button opens
        // the accessibility settings.
        slot(popup, 2).performClick();
        PermissionRequestView request = panel(popup, PermissionRequestView.class);
        assertNotNull(request);
        request.findViewById(R.id.button_request_permission).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, nextActivity().getAction());

        enableAccessibility(app);
        // The popup is reopened for each slot, and the four clicks are expected to perform home,
        // recents, back and notifications in that order.
        slot(open(), 0).performClick();
        slot(open(), 1).performClick();
        slot(open(), 2).performClick();
        slot(open(), 3).performClick();
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_HOME, AccessibilityService.GLOBAL_ACTION_RECENTS,
                AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS),
                shadowOf(service).getGlobalActionsPerformed());
    }

    @Test
    public void togglesChangeTheSystemAndTheirIcons() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification policy access is granted so the ringer may be set to silent, which Android
        // otherwise refuses.
        shadowOf(notifications).setNotificationPolicyAccessGranted(true);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        choose(15, 11, 12, 20);
        PopupMenuView popup = open();

        // The wifi slot switches the radio and shows its state by the icon alpha: 1 when on, below
        // 1 when off.
        slot(popup, 0).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(1f, slot(popup, 0).getChildAt(0).getAlpha(), 0);
        slot(popup, 0).performClick();
        assertFalse(wifi.isWifiEnabled());
        assertTrue(slot(popup, 0).getChildAt(0).getAlpha() < 1f);

        // The rotation slot turns accelerometer rotation on.
        slot(popup, 1).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0));

        // The third slot cycles through normal, silent, vibrate and back to normal; the fourth
        // only switches between silent and normal.
        slot(popup, 2).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        slot(popup, 2).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        slot(popup, 2).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());

        slot(popup, 3).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        slot(popup, 3).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }

    @Test
    public void brightnessAndTimeoutPanelsWriteSettingsOrAskForAccess() {
        choose(6, 18);
        PopupMenuView popup = open();
        slot(popup, 0).performClick();
        BrightnessView brightness = panel(popup, BrightnessView.class);
        ((SeekBar) brightness.findViewById(R.id.seekBarBrightness)).setProgress(200);
        // Setting progress 200 writes brightness 200 to system settings at once, and the check box
        // switches to automatic mode.
        assertEquals(200, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
        brightness.findViewById(R.id.checkBoxBrightness).performClick();
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC,
                Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0));
        brightness.findViewById(R.id.previousBrightness).performClick();
        // The 300 ms idle lets the panel finish closing before the test checks that it is gone.
        idle(300);
        assertNull(panel(popup, BrightnessView.class));

        slot(popup, 1).performClick();
        panel(popup, ScreenTimeoutView.class).findViewById(R.id.time_out_1m).performClick();
        // The one-minute choice writes 60000 ms as the screen-off timeout.
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));

        // With write-settings access denied, the brightness slot shows a permission panel instead,
        // whose button opens the write-settings screen.
        StartTest.denyWriteSettings(app);
        popup = open();
        slot(popup, 0).performClick();
        PermissionRequestView request = panel(popup, PermissionRequestView.class);
        request.findViewById(R.id.button_request_permission).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, nextActivity().getAction());
        request.findViewById(R.id.previous_accessibility).performClick();
        idle(300);
        assertNull(panel(popup, PermissionRequestView.class));
        // Closing the panel makes the popup's first child visible again.
        assertEquals(View.VISIBLE, popup.getChildAt(0).getVisibility());
    }

    @Test
    public void lockScreenAsksForAdminThenLocksOrShowsClearView() {
        choose(10);
        PopupMenuView popup = open();
        slot(popup, 0).performClick();
        panel(popup, PermissionRequestView.class).findViewById(R.id.button_request_permission).performClick();
        // Without an active device admin, the lock slot asks for one through DeviceAdminActivity.
        assertEquals(DeviceAdminActivity.class.getName(), nextActivity().getComponent().getClassName());

        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // Once TurnOffReceiver is an active admin, the same slot locks the device, and with
        // showClearView set it opens ClearViewActivity instead.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, TurnOffReceiver.class));
        slot(open(), 0).performClick();
        assertTrue(((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).isKeyguardLocked());

        prefs.edit().putBoolean("showClearView", true).commit();
        slot(open(), 0).performClick();
        assertEquals(ClearViewActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void volumeSlotsStepAndLongPressGoesToTheEnds() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // From music volume 3, a long press on the first slot goes to the stream's maximum and on
        // the second slot to 0, rather than one step each.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        choose(13, 14);
        PopupMenuView popup = open();
        slot(popup, 0).performLongClick();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        slot(popup, 1).performLongClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void favoritesListAppsAndStartTheChosenOne() {
        choose(17);
        PopupMenuView popup = open();
        slot(popup, 0).performClick();
        FavoritePopup favorites = panel(popup, FavoritePopup.class);
        // The 100 ms idle lets the app list load. Measure and layout then give the RecyclerView
        // room to create its rows, so the first row can be clicked.
        idle(100);
        RecyclerView list = (RecyclerView) favorites.findViewById(R.id.favorite_list);
        favorites.measure(1000, 1000);
        favorites.layout(0, 0, 1000, 1000);
        // One app is listed, and clicking it starts SplashActivity and closes the popup.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        assertEquals(SplashActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertNull(Windows.find(PopupMenuView.class));
    }

    @Test
    public void launchersAndSettingsScreensOpenAndCloseTheMenu() {
        choose(4, 7, 16, 19, 22);
        // Launcher and settings slots close the popup as they start their screen.
        slot(open(), 0).performClick();
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, nextActivity().getAction());
        assertNull(Windows.find(PopupMenuView.class));
        slot(open(), 1).performClick();
        assertEquals(SplashActivity.class.getName(), nextActivity().getComponent().getClassName());
        slot(open(), 2).performClick();
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", nextActivity().getComponent().getClassName());
        slot(open(), 3).performClick();
        // While the other package is absent, the fourth slot opens its store details page.
        assertEquals("market://details?id=com.solteno.controlcenter", nextActivity().getDataString());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.solteno.controlcenter";
        info.versionCode = 23;
        // Once that package is installed, the same slot starts a service in it instead of the
        // store page.
        shadowOf(app.getPackageManager()).installPackage(info);
        // Cleared so that the next started service is the one this click sends.
        shadowApp.clearStartedServices();
        slot(open(), 3).performClick();
        assertEquals("com.solteno.controlcenter", shadowApp.getNextStartedService().getComponent().getPackageName());

        slot(open(), 4).performClick();
        assertEquals(CaptureScreenActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The fifth slot starts CaptureScreenActivity and also sends the service a request to
        // remove all overlay views.
        assertTrue(shadowApp.getNextStartedService().getBooleanExtra("extraDestroyAllOverlayView", false));
    }

    @Test
    public void devicesPanelRunsItsActions() {
        choose(21);
        PopupMenuView popup = open();
        slot(popup, 0).performClick();
        DevicesView devices = panel(popup, DevicesView.class);
        // The devices panel's home button starts an intent in the home category.
        devices.findViewById(R.id.devices_home).performClick();
        assertTrue(nextActivity().hasCategory(Intent.CATEGORY_HOME));
    }
}
