/*
 * Runs an accessibility service that draws a floating button and a popup menu through the
 * WindowManager, and maps taps, double taps and long presses to system actions such as back, home,
 * recents, notifications, lock screen and power. onCreate builds the layout params, the button,
 * the popup and the receivers. onServiceConnected shows the button and subscribes to window-state
 * events, and onStartCommand reacts to the extras and stop action sent by the notification or the
 * restart alarm. Gesture callbacks read a numeric action code from the preference store and pass
 * it to runAction, which shows the popup or performs the action, falling back to the popup's
 * controller or the accessibility permission screen when the service is not enabled. Accessibility
 * events record the current and previous foreground activities used by the last-app action, while
 * the popupShowing and actionRequestedByApp flags keep the popup, the button and home-key handling
 * in step.
 */
package com.solteno.services;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.activity.AccessibilityPermissionActivity;
import com.solteno.intro.SplashActivity;

import unnamed.AppUtils;
import unnamed.FloatingButtonView;
import unnamed.HomeController;
import unnamed.HomeKeyMonitor;
import unnamed.MainController;
import unnamed.PopupMenuView;
import unnamed.PreferenceStore;
import unnamed.PreferenceStoreFactory;

/**
 * Implements the preference, gesture and popup callbacks itself, so this one instance is
 * registered as the listener on the preference store, the floating button and the popup view in
 * onCreate and createPopupView.
 */
public class OverlayService extends AccessibilityService
        implements PreferenceStore.PreferenceListener,
        FloatingButtonView.SingleClickListener,
        FloatingButtonView.DoubleClickListener,
        FloatingButtonView.LongPressListener,
        PopupMenuView.OutSideTouchListener,
        PopupMenuView.GlobalActionListener,
        PopupMenuView.BackKeyListener {

    /**
     * Obtained in onCreate and used to add and remove the popup and to update window types when
     * show_on_everything changes.
     */
    private WindowManager windowManager;
    /**
     * floatingLayoutParams' width becomes the button size each time showFloatingButton re-adds the
     * button, and its x and y anchor the popup when the popup's position is not fixed.
     */
    private WindowManager.LayoutParams floatingLayoutParams, popupLayoutParams;
    private PackageManager packageManager;
    /**
     * Created in the constructor; any message it receives toggles the recent-apps screen, so the
     * last-app action posts messages instead of calling the toggle directly.
     */
    private Handler handler;
    private Context context;
    private PreferenceStore preferences;
    private FloatingButtonView floatingView;
    private PopupMenuView popupView;
    /**
     * Starts as the toast type and is switched to TYPE_SYSTEM_ERROR from N_MR1 on, or when
     * show_on_everything is set, both in onCreate and in initPopupLayoutParams.
     */
    private int windowType = WindowManager.LayoutParams.TYPE_TOAST;
    /**
     * Both values are in pixels: floatingSize comes from the size preference through dpToPx, and
     * popupMenuSize from a dimension resource; the popup position arithmetic mixes them with
     * window coordinates.
     */
    private int floatingSize, popupMenuSize;
    /**
     * Set by goHome and openRecents before they trigger home or recents, then consumed once by the
     * home-key listener so that key event does not close the popup. Because it starts true, the
     * first such event after creation is also swallowed.
     */
    private boolean actionRequestedByApp = true;
    /**
     * Updated by onAccessibilityEvent: currentComponent is the last launchable activity seen, and
     * previousComponent the one before it in a different package; the last-app action starts
     * previousComponent.
     */
    private ComponentName currentComponent, previousComponent;
    /**
     * True only between a successful addView of the popup and a successful removeViewImmediate;
     * runAction checks it so the popup is not added twice.
     */
    private boolean popupShowing = false;
    /**
     * Read from popup_fixed_position in createPopupView and refreshed by onSettingChanged; when
     * true the popup is centered instead of following the button.
     */
    private boolean popupFixedPosition = false;
    private ScreenOffReceiver screenOffReceiver;
    /**
     * Taken from the popup view and supplies the lock-screen, status-bar and home fallbacks, so
     * those actions depend on createPopupView having run.
     */
    private MainController popupController;
    /**
     * Its listener decides whether a home or recents key press should close the popup.
     */
    private HomeKeyMonitor homeKeyMonitor;

    public OverlayService() {
        // The callback ignores the message's what and content, so every message posted to this
        // handler means one recents toggle.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                HomeController.toggleRecentApps();
                return false;
            }
        });
    }

    /**
     * Dispatches one action code read from the gesture preferences; a code with no matching case
     * does nothing, and every case ends in break, so the order of the cases does not matter.
     */
    private void runAction(int action) {
        switch (action) {
            case 1: // back
                // Back needs the accessibility global action; without it the user is sent to the
                // permission screen instead.
                if (AppUtils.isAccessibilityServiceEnabled(context)) {
                    goBack();
                } else {
                    openAccessibilityPermission();
                }
                break;
            case 4: // popup menu
                try {
                    // The popup view is normally built in onCreate, so this only builds it again
                    // if it is missing.
                    if (popupView == null) {
                        createPopupView();
                    }
                    if (!popupShowing) {
                        // The button is removed before the popup is added so the two are not on
                        // screen together; any exception below brings the button back.
                        hideFloatingButton();
                        if (popupLayoutParams == null) {
                            initPopupLayoutParams();
                        }
                        // The popup is centered when the fixed-position preference is on or the
                        // button has no params, so the offsets below never read a null
                        // floatingLayoutParams.
                        if (popupFixedPosition || floatingLayoutParams == null) { // default position
                            popupLayoutParams.x = 0;
                            popupLayoutParams.y = 0;
                            //noinspection ResourceType
                            popupLayoutParams.gravity = Gravity.CENTER;

                        } else {
                            // In portrait the popup is centered horizontally and its vertical
                            // center is lined up with the button's center. For example, with the
                            // button at y 500, a floatingSize of 120 and a popupMenuSize of 300, y
                            // becomes 500 - 150 + 60 = 410.
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) { // portrait
                                popupLayoutParams.x = 0;
                                popupLayoutParams.y = (floatingLayoutParams.y - popupMenuSize / 2)
                                        + floatingSize / 2;
                                popupLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

                            } else { // landscape
                                // In landscape the same alignment is done on the x axis with START
                                // gravity, so the popup's horizontal center matches the button's
                                // center and the popup is centered vertically.
                                popupLayoutParams.y = 0;
                                popupLayoutParams.x = (floatingLayoutParams.x - popupMenuSize / 2)
                                        + floatingSize / 2;
                                //noinspection ResourceType
                                popupLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                            }
                        }
                        // popupShowing is set only after addView returns, so a failed add leaves
                        // the flag false and a later call can try again.
                        windowManager.addView(popupView, popupLayoutParams);
                        popupShowing = true;
                    }
                } catch (Throwable t) {
                    // The button comes back when the popup could not be shown.
                    showFloatingButton();
                }
                break;
            case 2: // home
                goHome();
                break;
            case 9: // last app
                try {
                    // Before N the previous activity is started directly, and only once
                    // onAccessibilityEvent has recorded both components.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        if (currentComponent != null && previousComponent != null) {
                            Intent start = new Intent();
                            start.setComponent(previousComponent);
                            context.startActivity(start);
                        }
                    } else {
                        // From N on, the recent-apps toggle is fired twice through the handler,
                        // once now and once 250 ms later.
                        handler.sendEmptyMessage(0);
                        handler.sendEmptyMessageDelayed(0, 250);
                    }
                } catch (Throwable t) {
                    // Fallback when the direct start fails: the previous component's package is
                    // launched through its launcher intent, and a null component or a null intent
                    // just ends in the ignored exception.
                    try {
                        if (packageManager != null) {
                            Intent lastApp = packageManager.getLaunchIntentForPackage(previousComponent.getPackageName());
                            context.startActivity(lastApp);
                        }
                    } catch (Throwable t2) {
                        // ignored
                    }
                }
                break;
            case 3: // recent apps
                openRecents();
                break;
            case 6: // notification panel
                // With the service enabled the system opens the notification shade. Otherwise the
                // popup controller tries to expand the panel, and the permission screen is opened
                // only when there is no controller or it reports failure.
                if (AppUtils.isAccessibilityServiceEnabled(context)) {
                    performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                } else if (popupController == null
                        || !popupController.statusBarController.expandNotificationsPanel()) {
                    openAccessibilityPermission();
                }
                break;
            case 7: // lock screen
                // Locking the screen is left entirely to the popup controller, and nothing happens
                // when that controller has not been created.
                if (popupController != null) {
                    popupController.lockScreen();
                }
                break;
            case 8: // control center
                try {
                    // The companion package must be installed and new enough, or a toast is shown
                    // and its store page opened. Any exception here, including one from
                    // startService, takes the catch path that shows the update toast and opens the
                    // store.
                    if (isControlCenterInstalled()) {
                        if (isControlCenterVersionOk()) {
                            Intent controlIntent = new Intent();
                            controlIntent.setComponent(new ComponentName("com.solteno.controlcenter",
                                    "com.solteno.service.ControlCenterService"));
                            // The companion service is addressed by an explicit component together
                            // with a custom action.
                            controlIntent.setAction("ACTION_FORCE_SHOW_CONTROL");
                            context.startService(controlIntent);
                        } else {
                            Toast.makeText(context, R.string.update_control_center, Toast.LENGTH_LONG).show();
                            openControlCenterStore();
                        }
                    } else {
                        Toast.makeText(context, R.string.download_control_center, Toast.LENGTH_LONG).show();
                        openControlCenterStore();
                    }
                } catch (Throwable t) {
                    try {
                        Toast.makeText(context, R.string.update_control_center, Toast.LENGTH_LONG).show();
                        openControlCenterStore();
                    } catch (Throwable t2) {
                        // ignored
                    }
                }
                break;
            case 5: // power
                // The power-dialog global action exists only from LOLLIPOP, so on older releases
                // this case does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    performGlobalAction(GLOBAL_ACTION_POWER_DIALOG);
                }
                break;
        }
    }

    /**
     * When shown is true, puts the service in the foreground with an ongoing notification; when
     * false, leaves the foreground and cancels that notification. Tapping the notification opens
     * the splash screen, and its stop action sends ACTION_STOP_SERVICE back to this service, which
     * onStartCommand handles. Any exception is swallowed, so a missing notification does not stop
     * the service.
     */
    private void setNotificationShown(boolean shown) {
        try {
            if (shown) {
                Intent contentIntent = new Intent(this, SplashActivity.class);
                contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // NEW_TASK together with CLEAR_TASK makes the splash screen replace any task of
                // the app that already exists.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 66666666,
                        contentIntent, 0);
                Intent exitIntent = new Intent(this, OverlayService.class);
                exitIntent.setAction("ACTION_STOP_SERVICE");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // FLAG_UPDATE_CURRENT keeps a single pending intent for the stop action, refreshed
                // each time the notification is rebuilt.
                PendingIntent exitPendingIntent = PendingIntent.getService(this,
                        686868, exitIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                Notification notification = null;
                // The three branches differ only in the builder calls each release supports:
                // visibility from LOLLIPOP, priority from JELLY_BEAN, and neither before that.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                            .setWhen(System.currentTimeMillis());
                    builder.setPriority(Notification.PRIORITY_MIN);
                    builder.setOngoing(true);
                    builder.setVisibility(Notification.VISIBILITY_PUBLIC);
                    builder = builder.setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.notification_stop_application_content))
                            .setSmallIcon(android.R.drawable.ic_lock_power_off);
                    builder.setContentIntent(pendingIntent);
                    notification = builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.stop), exitPendingIntent)
                            .build();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                            .setWhen(System.currentTimeMillis());
                    builder.setPriority(Notification.PRIORITY_MIN);
                    builder.setOngoing(true);
                    builder = builder
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.notification_stop_application_content))
                            .setSmallIcon(android.R.drawable.ic_lock_power_off);
                    builder.setContentIntent(pendingIntent);
                    notification = builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.stop), exitPendingIntent)
                            .build();
                } else {
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                            .setWhen(System.currentTimeMillis());
                    builder.setOngoing(true);
                    builder = builder
                            .setContentTitle(getString(R.string.app_name))
                            .setContentText(getString(R.string.notification_stop_application_content))
                            .setSmallIcon(android.R.drawable.ic_lock_power_off);
                    builder.setContentIntent(pendingIntent);
                    notification = builder.addAction(android.R.drawable.ic_menu_close_clear_cancel, getString(R.string.stop), exitPendingIntent)
                            .build();
                }

                if (notification != null) {
                    // The else branch cancels this same id, so showing and hiding refer to the
                    // same notification.
                    startForeground(686868, notification);
                }
            } else {
                stopForeground(true);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                if (manager != null) {
                    manager.cancel(686868);
                }
            }
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * Returns true when the package manager knows an activity with this exact component and false
     * when it throws NameNotFoundException, so window events whose class name is not an activity
     * are filtered out.
     */
    private boolean isActivityAvailable(ComponentName componentName) {
        boolean result = false;
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(componentName, 0);
            result = (activityInfo != null);
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        return result;
    }

    /**
     * Reads a boolean with the given default, but returns true, whatever the default, if the store
     * throws.
     */
    private boolean getBoolPreferenceOr(String key, boolean defValue) {
        boolean result = true;
        try {
            result = preferences.getBoolean(key, defValue);
        } catch (Throwable t) {
            result = true;
        }
        return result;
    }

    /**
     * Converts using the screen's horizontal physical dpi against DENSITY_DEFAULT (160) rather
     * than the logical density, so on a screen with an xdpi of 320, 60 dp becomes 120 pixels.
     */
    private int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        return Math.round((float) dp * (displayMetrics.xdpi / (float) DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Reads a size in dp with a default of 60 and returns it in pixels; if the read fails, the
     * pixel value of 60 dp is returned.
     */
    private int getFloatingSizePref(String key) {
        int result = 60;
        try {
            result = preferences.getInt(key, result);
            result = dpToPx(result);
        } catch (Throwable t) {
            result = dpToPx(60);
        }
        return result;
    }

    /**
     * Returns the stored ARGB color, or the built-in default when the key is missing or the read
     * fails.
     */
    private int getColorPreference(String key) {
        int result = 0xe6020100;
        try {
            result = preferences.getInt(key, result);
        } catch (Throwable t) {
            result = 0xe6020100;
        }
        return result;
    }

    /**
     * Writes false under the key asynchronously through apply; returns false only when getting or
     * using the editor throws.
     */
    private boolean clearBoolPreference(String key) {
        boolean result = true;
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, false);
            editor.apply();
        } catch (Throwable t) {
            result = false;
        }
        return result;
    }

    /**
     * A missing key and a failed read both give false.
     */
    private boolean getBoolPreference(String key) {
        boolean result = false;
        try {
            result = preferences.getBoolean(key, result);
        } catch (Throwable t) {
            result = false;
        }
        return result;
    }

    /**
     * The preference is stored as a string and parsed; a missing key gives 1, which runAction
     * treats as back, and an unparseable value also leaves 1.
     */
    private int getStringIntPreference(String key) {
        int result = 1;
        try {
            result = Integer.parseInt(preferences.getString(key, "1"));
        } catch (Throwable t) {
            // ignored
        }
        return result;
    }

    /**
     * Arms a one-shot alarm one second ahead on the elapsed-time clock; it starts this service
     * with extraStopEverything set to true, which onStartCommand answers by showing the button
     * again. ELAPSED_REALTIME does not wake the device, so on a sleeping device the alarm waits
     * until the device wakes.
     */
    private void scheduleRestart() {
        Intent restartService = new Intent(context, getClass());
        restartService.putExtra("extraStopEverything", true);
        restartService.setPackage(getPackageName());
        PendingIntent restartServicePI = PendingIntent.getService(context, 1, restartService, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager alarmService = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        if (alarmService != null) {
            alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 1000, restartServicePI);
        }
    }

    // Removes the popup menu and brings the floating button back
    private void closePopup() {
        removePopup();
        showFloatingButton();
    }

    /**
     * popupShowing is cleared only when the removal succeeds; removing a popup that is not
     * attached throws and is ignored, so this can be called when nothing is shown.
     */
    private void removePopup() {
        try {
            windowManager.removeViewImmediate(popupView);
            popupShowing = false;
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * Registers this service for outside touches, popup actions and the back key, takes the
     * popup's controller and reads the fixed-position flag; called from onCreate and, if the view
     * is missing, from runAction.
     */
    private void createPopupView() {
        popupView = new PopupMenuView(this);
        popupView.setOnOutSideTouchListener(this);
        popupView.setOnGlobalActionPressListener(this);
        popupView.setOnBackKeyPressListener(this);
        popupController = popupView.getController();
        popupFixedPosition = getBoolPreference("popup_fixed_position");
    }

    /**
     * Re-adds the button window only when the view exists and is not already shown, using the
     * service's floatingLayoutParams and taking the size from their width. After adding, it posts
     * the view's idle runnable to run 3800 ms later and marks the button shown; any failure leaves
     * shown false.
     */
    private void showFloatingButton() {
        try {
            if (floatingView != null && !floatingView.shown) {
                try {
                    floatingView.layoutParams = floatingLayoutParams;
                    floatingView.size = floatingLayoutParams.width;
                    floatingView.windowManager.addView(floatingView.view, floatingView.layoutParams);
                    floatingView.handler.postDelayed(floatingView.idleRunnable, 3800);
                    floatingView.shown = true;
                } catch (Throwable t) {
                    // ignored
                }
            }
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * shown is cleared only when removeView succeeds, so a failed removal keeps showFloatingButton
     * from adding the view a second time.
     */
    private void hideFloatingButton() {
        try {
            if (floatingView != null) {
                try {
                    floatingView.windowManager.removeView(floatingView.view);
                    floatingView.shown = false;
                } catch (Throwable t) {
                    // ignored
                }
            }
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * Used on teardown: unregisters the button view's receiver and removes its window, each inside
     * its own try so a failure in one does not skip the other.
     */
    private void unregisterAndRemove() {
        try {
            if (floatingView != null) {
                try {
                    floatingView.context.unregisterReceiver(floatingView.receiver);
                } catch (Throwable t) {
                    // ignored
                }
                try {
                    floatingView.windowManager.removeView(floatingView.view);
                    floatingView.shown = false;
                } catch (Throwable t) {
                    // ignored
                }
            }
        } catch (Throwable t) {
            // ignored
        }
    }

    /**
     * Chooses the window type on every call but builds the popup params only once, so later calls
     * change only windowType. Unlike the button, the popup params leave out FLAG_NOT_FOCUSABLE, so
     * the popup can take key focus for the back key, while FLAG_WATCH_OUTSIDE_TOUCH reports
     * touches outside it.
     */
    private void initPopupLayoutParams() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                || getBoolPreference("show_on_everything")) {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        if (popupLayoutParams == null) {
            popupLayoutParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    windowType,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            popupLayoutParams.windowAnimations = R.style.PopupAnimation;
            //noinspection ResourceType
            popupLayoutParams.gravity = Gravity.CENTER;
        }
    }

    /**
     * NEW_TASK is needed because the activity is started from a service context.
     */
    private void openAccessibilityPermission() {
        Intent accessibilityIntent = new Intent(context, AccessibilityPermissionActivity.class);
        accessibilityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(accessibilityIntent);
    }

    private void goBack() {
        closePopup();
        performGlobalAction(GLOBAL_ACTION_BACK);
    }

    /**
     * Sets actionRequestedByApp before triggering home so the home-key broadcast that follows is
     * not treated as a press by the user. Without the service enabled it falls back to the
     * controller's goHome, which needs popupController to exist, and opens the permission screen
     * if that call reports failure.
     */
    private void goHome() {
        closePopup();
        actionRequestedByApp = true;
        if (AppUtils.isAccessibilityServiceEnabled(context)) {
            performGlobalAction(GLOBAL_ACTION_HOME);
        } else if (!popupController.homeController.goHome()) {
            openAccessibilityPermission();
        }
    }

    /**
     * Handles the flag the same way as goHome; the fallback here is the static recent-apps toggle.
     */
    private void openRecents() {
        closePopup();
        actionRequestedByApp = true;
        if (AppUtils.isAccessibilityServiceEnabled(context)) {
            performGlobalAction(GLOBAL_ACTION_RECENTS);
        } else if (!HomeController.toggleRecentApps()) {
            openAccessibilityPermission();
        }
    }

    /**
     * Requires a version code of at least 23; if the package lookup throws, the check passes and
     * isControlCenterInstalled alone decides.
     */
    private boolean isControlCenterVersionOk() {
        boolean result = true;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.solteno.controlcenter", 0);
            result = packageInfo.versionCode >= 23;
        } catch (Throwable t) {
            // ignored
        }
        return result;
    }

    /**
     * Returns true only when the package lookup succeeds; NameNotFoundException and any other
     * exception give false.
     */
    private boolean isControlCenterInstalled() {
        boolean result = false;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.solteno.controlcenter", 0);
            result = packageInfo.packageName.equals("com.solteno.controlcenter");
        } catch (Throwable t) {
            // ignored
        }
        return result;
    }

    /**
     * Tries the store app's market URI first; when no activity handles it, retries with the web
     * URL, and shows a toast if that fails as well.
     */
    private void openControlCenterStore() {
        try {
            Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solteno.controlcenter"));
            storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(storeIntent);
        } catch (ActivityNotFoundException e) {
            try {
                Intent storeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                storeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(storeIntent);
            } catch (Throwable t) {
                Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Each gesture has its own preference key holding an action code for runAction.
     */
    @Override
    public void onSingleTap() {
        runAction(getStringIntPreference("single_tap"));
    }

    /**
     * Called by the preference store for a changed key; keys other than the three handled here are
     * ignored.
     */
    @Override
    public void onSettingChanged(String key) {
        if (key == null) {
            return;
        }
        switch (key) {
            case "show_notification":
                setNotificationShown(getBoolPreferenceOr(key, true));
                break;
            case "show_on_everything":
                boolean showOnEverything = getBoolPreferenceOr(key, false);
                if (showOnEverything) {
                    // Each window's type is changed in place and applied through updateViewLayout,
                    // each in its own try so a failure on one window does not block the other.
                    try {
                        if (floatingLayoutParams != null) {
                            floatingLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                            if (windowManager != null) {
                                windowManager.updateViewLayout(floatingView, floatingLayoutParams);
                            }
                        }
                    } catch (Throwable t) {
                        // ignored
                    }
                    try {
                        if (popupLayoutParams != null) {
                            popupLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                            if (windowManager != null) {
                                windowManager.updateViewLayout(popupView, popupLayoutParams);
                            }
                        }
                    } catch (Throwable t) {
                        // ignored
                    }

                } else {
                    // From N_MR1 on, onCreate never uses the toast type, so the windows keep
                    // TYPE_SYSTEM_ERROR there.
                    int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                            ? WindowManager.LayoutParams.TYPE_SYSTEM_ERROR : WindowManager.LayoutParams.TYPE_TOAST;
                    try {
                        if (floatingLayoutParams != null) {
                            floatingLayoutParams.type = type;
                            if (windowManager != null) {
                                windowManager.updateViewLayout(floatingView, floatingLayoutParams);
                            }
                        }
                    } catch (Throwable t) {
                        // ignored
                    }
                    try {
                        if (popupLayoutParams != null) {
                            popupLayoutParams.type = type;
                            if (windowManager != null) {
                                windowManager.updateViewLayout(popupView, popupLayoutParams);
                            }
                        }
                    } catch (Throwable t) {
                        // ignored
                    }

                }
                break;
            case "popup_fixed_position":
                // Only the flag is refreshed; the new value takes effect the next time runAction
                // positions the popup.
                popupFixedPosition = getBoolPreference("popup_fixed_position");
                break;
        }
    }

    @Override
    public void onDoubleTap() {
        runAction(getStringIntPreference("double_tap"));
    }

    @Override
    public void onLongPress() {
        runAction(getStringIntPreference("long_press"));
    }

    @Override
    public void onOutsideTouch() {
        closePopup();
    }

    @Override
    public void onHomeAction() {
        goHome();
    }

    @Override
    public void onRecentsAction() {
        openRecents();
    }

    @Override
    public void onBackAction() {
        goBack();
    }

    @Override
    public void onNotificationsAction() {
        // Unlike the notification case in runAction, this sends the global action without checking
        // whether the service is enabled.
        performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
    }

    @Override
    public void onBackKey() {
        closePopup();
    }

    /**
     * Records window-state changes as a foreground history. A component counts only if it names a
     * known activity and its package has a launch intent, which leaves out windows that are not
     * activities and packages with no launcher entry.
     */
    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        try {
            if (event != null) {
                String packageName = event.getPackageName().toString();
                String className = event.getClassName().toString();
                ComponentName componentName = new ComponentName(packageName, className);

                boolean isActivity = isActivityAvailable(componentName);

                boolean activated = false;
                if (isActivity && packageManager != null) {
                    if (packageManager.getLaunchIntentForPackage(packageName) != null) {
                        activated = true;
                    }
                }

                if (isActivity && activated) {
                    // The first accepted component fills both fields, so the last-app action has a
                    // target from the start.
                    if (currentComponent == null) {
                        previousComponent = componentName;
                        currentComponent = componentName;
                    } else if (!packageName.equals("com.android.systemui")) {
                        // A new activity in the same package replaces only the current one, so
                        // previousComponent keeps pointing at another app.
                        if (packageName.equals(currentComponent.getPackageName())
                                && !className.equals(currentComponent.getClassName())) {
                            // Activity change in same package
                            currentComponent = componentName;

                        } else if (!packageName.equals(currentComponent.getPackageName())
                                && !className.equals(currentComponent.getClassName())) {
                            // New activity
                            previousComponent = currentComponent;
                            currentComponent = componentName;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // ignored
        }
    }

    @Override
    public void onInterrupt() {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (floatingView != null) {
            floatingView.getAndSetScreenSize();
        }
    }

    /**
     * Subscribes only to window-state changes, delivered no more often than every 100 ms, which is
     * all onAccessibilityEvent reads. The button is shown here as well, and showFloatingButton
     * skips it if onCreate already added it.
     */
    @Override
    public void onServiceConnected() {
        showFloatingButton();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        info.eventTypes = AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED;
        info.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
        info.flags |= AccessibilityServiceInfo.DEFAULT;
        info.notificationTimeout = 100;
        setServiceInfo(info);
    }

    /**
     * The order of setup matters: preferences are read for sizes and window type before the params
     * are built, the params before the views that use them, and the popup view before any action
     * can need popupController. The notification, the button and the screen receiver come last.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        packageManager = getPackageManager();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        preferences = PreferenceStoreFactory.create(this);
        preferences.addListener(this);

        // Converted to pixels here, so it can be used directly as the window width and height
        // below.
        floatingSize = getFloatingSizePref("floating_size_choice");
        popupMenuSize = getResources().getDimensionPixelSize(R.dimen.popup_menu_size);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
                || getBoolPreference("show_on_everything")) {
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        // The stored x and y are restored so the button reappears at its saved position.
        if (floatingLayoutParams == null) {
            floatingLayoutParams = new WindowManager.LayoutParams(
                    floatingSize, floatingSize,
                    windowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);
            floatingLayoutParams.windowAnimations = R.style.FloatingAnimation;
            floatingLayoutParams.gravity = Gravity.START | Gravity.TOP;
            try {
                if (floatingLayoutParams != null) {
                    floatingLayoutParams.x = preferences.getInt("xFloatingPos", 0);
                    floatingLayoutParams.y = preferences.getInt("yFloatingPos", 0);
                }
            } catch (Throwable t) {
                // ignored
            }
        }
        if (!context.getPackageName().equals("com.assistive.assistivetouch")) {
            floatingLayoutParams = null;
        }
        // Applies the same window-type choice to the popup params.
        initPopupLayoutParams();

        floatingView = new FloatingButtonView(this);
        floatingView.setOnFloatingSingleClickListener(this);
        floatingView.setOnFloatingDoubleClickListener(this);
        floatingView.setOnFloatingLongPressListener(this);

        createPopupView();

        homeKeyMonitor = new HomeKeyMonitor(this);
        homeKeyMonitor.listener = new HomeKeyMonitor.HomeKeyListener() {
            @Override
            public void onHomePressed() {
                // A press right after goHome or openRecents only clears the flag; any other home
                // or recents press closes the popup.
                if (actionRequestedByApp) {
                    actionRequestedByApp = false;
                } else {
                    closePopup();
                }
            }

            @Override
            public void onRecentPressed() {
                if (actionRequestedByApp) {
                    actionRequestedByApp = false;
                } else {
                    closePopup();
                }
            }
        };
        // Registered on the monitor's own context with its filter, and unregistered in the
        // teardown branch of onDestroy.
        homeKeyMonitor.receiver = homeKeyMonitor.new InnerReceiver();
        if (homeKeyMonitor.receiver != null) {
            homeKeyMonitor.context.registerReceiver(homeKeyMonitor.receiver, homeKeyMonitor.filter);
        }
        // The notification is shown by default when the key is missing.
        setNotificationShown(getBoolPreferenceOr("show_notification", true));

        showFloatingButton();
        // Turning the screen off closes the popup; screen-on is in the filter, but the receiver
        // ignores it.
        screenOffReceiver = new ScreenOffReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenOffReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Each extra is checked on its own, so one intent can trigger several steps.
            // extraStopEverything set to true, as sent by scheduleRestart, shows the button again;
            // false tears down and stops the service.
            if (intent.hasExtra("extraStopEverything")) {
                if (intent.getBooleanExtra("extraStopEverything", true)) {
                    showFloatingButton();
                } else {
                    if (AppUtils.isAccessibilityServiceEnabled(context)) {
                        unregisterAndRemove();
                    }
                    stopSelf();
                }
            }
            // Re-reads size and color, applies them to the button's params and background, then
            // updates the window layout and redraws the view.
            if (intent.hasExtra("extraChangeFloatingSizeColor")) {
                try {
                    if (floatingView != null) {
                        int size = getFloatingSizePref("floating_size_choice");
                        int color = getColorPreference("floating_color_choice");
                        if (floatingView.layoutParams != null && floatingView.view != null) {
                            floatingView.size = size;
                            floatingView.layoutParams.height = size;
                            floatingView.layoutParams.width = size;
                            FloatingButtonView.setDrawableColor(color, floatingView.view.getBackground());
                            floatingView.windowManager.updateViewLayout(floatingView.view, floatingView.layoutParams);
                            floatingView.view.invalidate();
                            floatingView.invalidate();
                            floatingView.refreshLayout();
                        }
                    }
                } catch (Throwable t) {
                    // ignored
                }
            }
            // Removes only the button; the service keeps running.
            if (intent.hasExtra("extraDestroyAllOverlayView")) {
                hideFloatingButton();
            }

            // Clearing switchEnable before stopSelf makes onDestroy take the teardown branch
            // instead of scheduling a restart.
            if (intent.getAction() != null && intent.getAction().equals("ACTION_STOP_SERVICE")) {
                clearBoolPreference("switchEnable");
                stopSelf();

            }
        } else { // restart service by OS
            // A null intent is what the system delivers when it recreates a START_STICKY service.
            showFloatingButton();
        }

        // START_STICKY asks the system to recreate the service after it is killed, passing the
        // null intent handled above.
        return START_STICKY;
    }

    /**
     * Memory trimming at any level, low memory and task removal each arm the restart alarm.
     */
    @Override
    public void onTrimMemory(int level) {
        scheduleRestart();
    }

    @Override
    public void onLowMemory() {
        scheduleRestart();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        scheduleRestart();
    }

    @Override
    public void onDestroy() {
        // When switchEnable is true only the restart alarm is armed; otherwise both receivers are
        // unregistered and the popup and button windows removed before super.onDestroy.
        if (getBoolPreference("switchEnable")) {
            scheduleRestart();
        } else {
            if (screenOffReceiver != null) {
                unregisterReceiver(screenOffReceiver);
            }
            if (homeKeyMonitor != null && homeKeyMonitor.receiver != null) {
                homeKeyMonitor.context.unregisterReceiver(homeKeyMonitor.receiver);
            }
            removePopup();
            unregisterAndRemove();
            super.onDestroy();
        }
    }

    /**
     * Closes the popup when the screen turns off; other broadcasts, including screen-on, are
     * ignored.
     */
    final class ScreenOffReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null &&
                    intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                closePopup();
            }
        }
    }
}
