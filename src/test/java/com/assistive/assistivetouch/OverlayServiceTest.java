/*
 * Robolectric tests of OverlayService's floating button and popup overlay, plus HomeKeyMonitor.
 * setUp saves a position of (40, 60), a green colour and single_tap "4" before each test, so every
 * service start reads those values. start creates the service and drains the main looper, and idle
 * advances the looper clock so delayed tap timers, fades and reloads fire. The static helpers are
 * also used by the other test classes.
 */
package com.assistive.assistivetouch;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v7.preference.PreferenceManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.solteno.activity.AccessibilityPermissionActivity;
import com.solteno.services.OverlayService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;

import unnamed.FloatingButtonView;
import unnamed.HomeKeyMonitor;
import unnamed.PopupMenuView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OverlayServiceTest {
    private Application app;
    private SharedPreferences prefs;
    private long time;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putInt("xFloatingPos", 40).putInt("yFloatingPos", 60)
                .putInt("floating_color_choice", 0xff00ff00).putString("single_tap", "4").commit();
        time = SystemClock.uptimeMillis();
    }

    /**
     * Writes the secure settings that list this app's OverlayService as an enabled accessibility
     * service, in package/class form. Tests call it to move from the permission path to the
     * global-action path.
     */
    static void enableAccessibility(Context context) {
        Settings.Secure.putInt(context.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(context.getContentResolver(), "enabled_accessibility_services",
                context.getPackageName() + "/" + OverlayService.class.getName());
    }

    static OverlayService start() {
        OverlayService service = Robolectric.buildService(OverlayService.class).create().get();
        // Runs work the service posted during create, so its overlay windows exist before the
        // caller looks for them.
        idle(0);
        return service;
    }

    static void idle(int millis) {
        // Only work due within the given time runs, so tests can check state before and after a
        // delay, as with idle(400) after a single tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void touch(View view, int action, float x, float y) {
        // Each event is 60 ms after the last, so a down and up form a quick tap, and two taps in a
        // row fall close enough to count as a double tap.
        time += 60;
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 5, 5);
        touch(view, MotionEvent.ACTION_UP, 5, 5);
    }

    @Test
    public void buttonShowsAtSavedPlaceWithColourAndNotificationStopsService() {
        OverlayService service = start();
        FloatingButtonView button = Windows.find(FloatingButtonView.class);
        assertNotNull(button);
        assertEquals(40, button.layoutParams.x);
        assertEquals(60, button.layoutParams.y);
        assertEquals(0xff00ff00, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());
        idle(4000);
        assertEquals(0.5f, button.getAlpha(), 0);

        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.stop), notification.actions[0].title.toString());
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        // switchEnable is set to true first, so reading false afterwards shows the stop intent
        // wrote it.
        prefs.edit().putBoolean("switchEnable", true).commit();
        service.onStartCommand(stop, 0, 2);
        assertFalse(prefs.getBoolean("switchEnable", true));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void dragMovesButtonAndPositionSurvivesRestart() {
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class).create();
        FloatingButtonView button = Windows.find(FloatingButtonView.class);
        touch(button, MotionEvent.ACTION_DOWN, 10, 10);
        touch(button, MotionEvent.ACTION_MOVE, 40, 30);
        // The drag ends 60 right and 40 down from the down point (10, 10). The button therefore
        // moves from (40, 60) to (100, 100), and that x is saved.
        touch(button, MotionEvent.ACTION_MOVE, 70, 50);
        touch(button, MotionEvent.ACTION_UP, 70, 50);
        assertEquals(100, button.layoutParams.x);
        assertEquals(100, button.layoutParams.y);
        assertEquals(100, prefs.getInt("xFloatingPos", 0));
        // With switchEnable false, destroying the service removes the button's window, so the
        // button found after the next start is a new one that reads the saved x of 100.
        prefs.edit().putBoolean("switchEnable", false).commit();
        controller.destroy();
        assertNull(Windows.find(FloatingButtonView.class));

        start();
        assertEquals(100, Windows.find(FloatingButtonView.class).layoutParams.x);
    }

    @Test
    public void singleTapOpensPopupAtButtonAndOutsideBackHomeAndScreenOffCloseIt() {
        start();
        FloatingButtonView button = Windows.find(FloatingButtonView.class);
        tap(button);
        // Right after the up no popup is shown. The single-tap action is held back until the 400
        // ms idle, the window in which a second tap would make a double tap.
        assertNull(Windows.find(PopupMenuView.class));
        idle(400);
        PopupMenuView popup = Windows.find(PopupMenuView.class);
        assertNotNull(popup);
        // Opening the popup takes the button's window away, and closing the popup brings the
        // button back.
        assertNull(Windows.find(FloatingButtonView.class));
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) popup.getLayoutParams();
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
        int popupSize = app.getResources().getDimensionPixelSize(R.dimen.popup_menu_size);
        // The popup is centred on the button's centre: start from y 60, subtract half the popup
        // size and add half the button size. With a popup of 200 and a button of 60, that is 60 −
        // 100 + 30 = −10.
        assertEquals(60 - popupSize / 2 + button.size / 2, params.y);

        // ACTION_OUTSIDE is handed straight to onTouchEvent, as for a touch outside the popup's
        // window.
        popup.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        assertNull(Windows.find(PopupMenuView.class));
        assertNotNull(Windows.find(FloatingButtonView.class));

        tap(button);
        idle(400);
        Windows.find(PopupMenuView.class).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(Windows.find(PopupMenuView.class));

        Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
        app.sendBroadcast(home); // the first press after start is taken as the app's own
        idle(0);
        tap(button);
        idle(400);
        app.sendBroadcast(home);
        idle(0);
        assertNull(Windows.find(PopupMenuView.class));

        // With popup_fixed_position set, the next popup is centred on screen instead of being
        // placed at the button.
        prefs.edit().putBoolean("popup_fixed_position", true).commit();
        tap(button);
        idle(400);
        assertEquals(Gravity.CENTER, ((WindowManager.LayoutParams) Windows.find(PopupMenuView.class).getLayoutParams()).gravity);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        assertNull(Windows.find(PopupMenuView.class));
    }

    @Test
    public void immediateSingleTapFiresWithoutWaiting() {
        // With this flag the popup opens on the same tap with no idle, so the double-tap wait is
        // skipped.
        prefs.edit().putBoolean("show_popup_menu_immediately", true).commit();
        start();
        tap(Windows.find(FloatingButtonView.class));
        assertNotNull(Windows.find(PopupMenuView.class));
    }

    @Test
    public void doubleTapAndLongPressRunTheirActions() {
        // The assertions below expect double_tap "1" to go back and long_press "7" to ask for
        // device admin.
        prefs.edit().putString("double_tap", "1").putString("long_press", "7").commit();
        OverlayService service = start();
        FloatingButtonView button = Windows.find(FloatingButtonView.class);
        ShadowApplication shadowApp = shadowOf(app);
        // Before accessibility is enabled, the double tap instead opens
        // AccessibilityPermissionActivity.
        tap(button);
        tap(button);
        idle(400);
        assertEquals(AccessibilityPermissionActivity.class.getName(),
                shadowApp.getNextStartedActivity().getComponent().getClassName());

        enableAccessibility(app);
        tap(button);
        tap(button);
        idle(400);
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK), shadowOf(service).getGlobalActionsPerformed());

        touch(button, MotionEvent.ACTION_DOWN, 5, 5);
        // Holding the down for 1000 ms of looper time makes it a long press.
        idle(1000);
        touch(button, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, shadowApp.getNextStartedActivity().getAction());
    }

    @Test
    public void settingsChangeTheLiveButton() {
        OverlayService service = start();
        FloatingButtonView button = Windows.find(FloatingButtonView.class);
        int before = button.layoutParams.width;
        // Size 120 is expected to give twice the starting width. Both width and colour change on
        // the live button once onStartCommand gets the change flag that the floating editor sends.
        prefs.edit().putInt("floating_size_choice", 120).putInt("floating_color_choice", 0xff0000ff).commit();
        service.onStartCommand(new Intent(app, OverlayService.class).putExtra("extraChangeFloatingSizeColor", true), 0, 2);
        assertEquals(before * 2, button.layoutParams.width);
        assertEquals(0xff0000ff, ((GradientDrawable) button.getBackground()).getColor().getDefaultColor());

        prefs.edit().putBoolean("show_on_everything", false).commit();
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, button.layoutParams.type);
        prefs.edit().putBoolean("show_on_everything", true).commit();
        assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, button.layoutParams.type);
    }

    @Test
    public void homeKeyMonitorTellsHomeAndRecentsApart() {
        final StringBuilder heard = new StringBuilder();
        HomeKeyMonitor monitor = new HomeKeyMonitor(app);
        monitor.listener = new HomeKeyMonitor.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                heard.append("home ");
            }

            @Override
            public void onRecentPressed() {
                heard.append("recent ");
            }
        };
        // The receiver is driven by calling onReceive directly, so no registration is needed; it
        // reads the listener through its outer monitor.
        HomeKeyMonitor.InnerReceiver receiver = monitor.new InnerReceiver();
        // Only homekey and recentapps are heard; the other reason and the missing one leave the
        // listener untouched.
        for (String reason : new String[]{"homekey", "recentapps", "globalactions", null}) {
            receiver.onReceive(app, new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason));
        }
        assertEquals("home recent ", heard.toString());
    }
}
