/*
 * Builds a floating action menu. reloadLayout() reads from the preference store how many slots
 * there are and which action id each slot holds. It then inflates one of nine menu layouts as
 * child 0, and initMenuItems() binds each tagged item to its action's icon, label and click
 * handlers. A click maps the item's tag to a slot and the slot to an action id. handleAction()
 * then either calls the system or a MainController helper, or hides child 0 and adds a sub-view
 * such as brightness, favorites, timeout, devices or a permission request on top of it. Sub-views
 * hand control back through listener callbacks that remove them and show child 0 again. Closing
 * the popup is requested from the host through BackKeyListener.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.activity.CaptureScreenActivity;
import com.solteno.customui.ImageViewState;
import com.solteno.customui.RelativeLayoutAnim;
import com.solteno.services.OverlayService;

import java.util.ArrayList;
import java.util.Arrays;

public final class PopupMenuView extends RelativeLayout implements View.OnClickListener,
PreferenceStore.PreferenceListener, BrightnessView.BrightnessPreviousListener, DevicesView.DevicesActionListener,
DevicesView.DevicesPreviousListener, FavoritePopup.PreviousPressListener, FavoritePopup.ApplicationStartedListener,
PermissionRequestView.PermissionRequestListener, ScreenTimeoutView.ScreenTimeoutListener,
View.OnLongClickListener {

    private final String tag;

    /**
     * Layout used when the stored "layout_type" is 0 or missing. The layout number is also the
     * number of slots that reloadLayout() fills from preferences.
     */
    private static int DEFAULT_LAYOUT_TYPE = 6;

    private Context context;
    private MainController controller;
    private PreferenceStore preferences;
    private PackageManager packageManager;
    private Vibrator vibrator;
    private WindowManager windowManager;
    private LayoutInflater layoutInflater;

    private boolean feedbackEnabled;
    private int popupColor;
    private int screenHeight, screenWidth;
    private int layoutType;
    /**
     * Maps a slot index, taken from an item's tag, to an action id; 0 means the slot is empty. Its
     * nine entries bound the slot index: an index of 9 or more makes get()/set() throw.
     */
    private ArrayList<Integer> actionChoices;

    /**
     * Used throughout as the request to close the popup, after actions that leave the menu or
     * start another screen.
     */
    private BackKeyListener backKeyListener;
    /**
     * Host-supplied handler for home, back, recents and notifications. When it is absent, home and
     * recents only close the popup.
     */
    private GlobalActionListener globalActionListener;
    OutSideTouchListener outSideTouchListener;

    private DevicesView devicesView;
    private FavoritePopup favoriteView;
    private BrightnessView brightnessView;
    private ScreenTimeoutView timeOutView;
    private PermissionRequestView requestPermissionView;

    /**
     * Set right before a global back or notifications action so that dispatchKeyEvent() passes the
     * next key event to the framework once instead of treating it as our own back press.
     */
    private boolean skipKeyEvent;

    public PopupMenuView(Context context) {
        super(context);

        tag = "PopupMenuView";
        feedbackEnabled = false;
        // Temporary value; reloadLayout() at the end of the constructor replaces it with the
        // stored layout type.
        layoutType = DEFAULT_LAYOUT_TYPE;

        // default values
        actionChoices = new ArrayList<Integer>(Arrays.asList(8, 2, 17, 19, 7, 1, 0, 0, 0));

        skipKeyEvent = false;

        this.context = context;
        packageManager = context.getPackageManager();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        preferences = PreferenceStoreFactory.create(context);
        // Registering this view means onSettingChanged() fires for later preference edits, so
        // color, feedback and layout stay in step without reopening the popup.
        preferences.addListener(this);

        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Created once and reused for every permission prompt; setRequestCode() picks which
        // permission it asks for before it is added.
        requestPermissionView = new PermissionRequestView(this.context);
        requestPermissionView.setOnRequestPermissionPressListener(this);

        controller = new MainController(context);

        // Order matters: the color must be read before applyPopupBackground() tints the
        // background, and reloadLayout() needs the controller created just above to set icon
        // states.
        popupColor = getColorOfPopup();
        applyPopupBackground();
        reloadLayout();
        screenWidth = AppUtils.getScreenWidth(windowManager);
        screenHeight = AppUtils.getScreenHeight(windowManager);
    }

    /**
     * Tints the background drawable in place for the three drawable kinds it knows; any other kind
     * is left untouched. mutate() gives this view its own drawable state, so other users of the
     * same resource keep their original color.
     */
    private static void setDrawableColor(int color, Drawable drawable) {
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable.mutate()).getPaint().setColor(color);
        }
        else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable.mutate()).setColor(color);
        }
        else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable.mutate()).setColor(color);
        }
    }

    /**
     * Used before showing a permission request from an item that sits inside the devices sub-view.
     * When the clicked item's parent has the devices layout id, the whole devices view is removed
     * so that the request view is the one on top of the hidden menu. Items in the main menu, and a
     * null view, leave everything as is.
     */
    private void removeDevicesView(View holderView) {
        if (holderView != null) {
            ViewParent parent = holderView.getParent();
            if (parent != null && parent instanceof RelativeLayout) {
                RelativeLayout layout = (RelativeLayout) parent;
                int id = layout.getId();
                if (id == R.id.devices_layout) {
                    removeView(devicesView);
                }
            }
        }
    }

    /**
     * Action when user click on actions button in main layout
     */
    private void handleAction(View actionItem, int action, boolean click) {
        // Child 0 is always the inflated menu because reloadLayout() clears all children before
        // inflating. Sub-views are added after it, so hiding child 0 reveals only the sub-view.
        View menuView = getChildAt(0);
        // Action ids come from actionChoices or from DevicesView. Ids outside 1 to 22, including 0
        // for an empty slot, fall to default and do nothing.
        switch (action) {
            case 1:
                // With a global handler, home runs through it and the popup is left open; without
                // one, the popup just closes.
                if (globalActionListener != null) {
                    globalActionListener.onHomeAction();
                    break;
                }
                if (backKeyListener != null) {
                    backKeyListener.onBackKey();
                }
                break;
            case 2:
                if (globalActionListener != null) {
                    globalActionListener.onRecentsAction();
                    break;
                }
                if (backKeyListener != null) {
                    backKeyListener.onBackKey();
                }
                break;
            case 3:
                // Back needs both the accessibility service and a handler. Otherwise the menu is
                // swapped for the accessibility permission request (code 0).
                if (AppUtils.isAccessibilityServiceEnabled(context) && globalActionListener != null) {
                    // Set before the global back fires, so the key event that it produces is not
                    // caught again by dispatchKeyEvent() as a request to close.
                    skipKeyEvent = true;
                    globalActionListener.onBackAction();
                    break;
                }
                showAccessibilityRequest();
                break;
            case 4:
                // airplane mode settings
                if (controller != null) {
                    // Settings screen launched through the controller's context holder with
                    // NEW_TASK, because this view is not hosted in an activity task. The popup
                    // closes whether or not the screen opened.
                    ContextHolder contextHolder = controller.contextHolder;
                    try {
                        Intent intent = new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        contextHolder.context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(contextHolder.context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                    }
                    if (backKeyListener != null) {
                        backKeyListener.onBackKey();
                    }
                }
                break;
            case 5:
                // bluetooth
                if (controller != null) {
                    // The state is read before toggling, so the icon shows !previous. For example,
                    // with Bluetooth on, previous is true, disable() is called and the icon is set
                    // off. Any failure from the adapter is only printed, and the icon still flips.
                    boolean previous = controller.bluetoothController.isBluetoothEnabled();
                    BluetoothController bluetooth = controller.bluetoothController;
                    boolean enable = !controller.bluetoothController.isBluetoothEnabled();
                    try {
                        if (bluetooth.adapter == null) {
                            // The adapter is looked up lazily and kept on the controller for later
                            // toggles.
                            bluetooth.adapter = BluetoothAdapter.getDefaultAdapter();
                        }
                        if (enable) {
                            bluetooth.adapter.enable();
                        } else {
                            bluetooth.adapter.disable();
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    LinearLayout linearLayout = (LinearLayout) actionItem;
                    View imageView = linearLayout.getChildAt(0);
                    if (imageView instanceof ImageViewState) {
                        ((ImageViewState) imageView).setImageViewState(!previous);
                    }
                }
                break;
            case 6:
                // brightness
                if (controller != null) {
                    // Brightness changes need the write-settings permission. Without it the
                    // permission request (code 2) is shown instead of the brightness view.
                    if (controller.canWriteSettings()) {
                        if (menuView != null && menuView instanceof RelativeLayoutAnim) {
                            menuView.setVisibility(RelativeLayout.GONE);
                            try {
                                // brightnessView exists only if initMenuItems() met action 6 in
                                // some slot. addView() errors, such as the view already having a
                                // parent, are swallowed.
                                addView(brightnessView);
                            } catch (Throwable throwable) {
                            }
                        }
                    } else {
                        showWriteSettingsRequest();
                    }
                }
                break;
            case 7:
                // open this application
                String packageName = context.getPackageName();
                try {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // entry. The resulting exception lands in the catch, which shows the not-found
                    // toast.
                    Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(launchIntent);
                } catch (Throwable throwable) {
                    Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                }
                if (backKeyListener != null) {
                    backKeyListener.onBackKey();
                }
                break;
            case 8:
                // Preferred path: the accessibility global action, followed by closing the popup.
                // Without it, the controller tries to expand the status bar directly. If that
                // reports failure, the accessibility request is shown and the popup stays open; if
                // it succeeds, the popup closes.
                if (AppUtils.isAccessibilityServiceEnabled(context) && globalActionListener != null) {
                    skipKeyEvent = true;
                    globalActionListener.onNotificationsAction();
                    if (backKeyListener != null) {
                        backKeyListener.onBackKey();
                    }
                    break;
                }
                if (controller != null && !controller.statusBarController.expandNotificationsPanel()) {
                    showAccessibilityRequest();
                    break;
                }
                if (backKeyListener != null) {
                    backKeyListener.onBackKey();
                }
                break;
            case 9:
                // flashlight
                if (controller != null) {
                    // From Android M the Camera2 torch controller keeps its own torchOn flag.
                    // Older devices use the legacy controller, whose isOn flag is flipped here
                    // before the async task starts, so a quick second tap sees the new state.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Camera2FlashLightController torch = controller.camera2FlashlightController;
                        if (!controller.camera2FlashlightController.torchOn) {
                            torch.new TorchOnTask().execute();
                        } else {
                            torch.new TorchOffTask().execute();
                        }
                    } else {
                        LegacyFlashlightController flashlight = controller.legacyFlashlightController;
                        if (!controller.legacyFlashlightController.isOn) {
                            flashlight.isOn = true;
                            flashlight.new TorchOnTask().execute();
                        } else {
                            flashlight.isOn = false;
                            flashlight.new TorchOffTask().execute();
                        }
                    }
                    // The icon is set to the inverse of what isFlashlightOn() reports right after
                    // the torch task is started.
                    LinearLayout linearLayout = (LinearLayout) actionItem;
                    View imageView = linearLayout.getChildAt(0);
                    if (imageView instanceof ImageViewState) {
                        ((ImageViewState) imageView).setImageViewState(!controller.isFlashlightOn());
                    }
                }
                break;
            case 10:
                // lock screen
                if (controller != null) {
                    // Locking needs an active device admin. Without one, the devices view (if the
                    // tap came from it) is removed and the permission view is shown with code 1.
                    if (controller.lockScreenController.isDeviceAdminActive()) {
                        controller.lockScreen();
                        if (backKeyListener != null) {
                            backKeyListener.onBackKey();
                        }
                        break;
                    }
                    removeDevicesView(actionItem);
                    View layout = getChildAt(0);
                    if (layout != null && layout instanceof RelativeLayoutAnim) {
                        layout.setVisibility(RelativeLayout.GONE);
                        try {
                            requestPermissionView.setRequestCode(1);
                            addView(requestPermissionView);
                        } catch (Throwable throwable) {
                        }
                    }
                }
                break;
            case 11:
                // rotate screen
                if (controller != null) {
                    if (controller.canWriteSettings()) {
                        RotationController rotation = controller.rotationController;
                        // Toggles the system auto-rotate setting: 1 becomes 0, and any other value
                        // becomes 1. For example, with auto-rotate on (1), 0 is written and the
                        // icon then reads controller.isRotationEnabled().
                        int value = controller.rotationController.getAccelerometerRotation() == 1 ? 0 : 1;
                        Settings.System.putInt(rotation.context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, value);
                        LinearLayout linearLayout = (LinearLayout) actionItem;
                        View imageView = linearLayout.getChildAt(0);
                        boolean rotationEnabled = controller.isRotationEnabled();
                        if (imageView instanceof ImageViewState) {
                            ((ImageViewState) imageView).setImageViewState(rotationEnabled);
                        }
                        // From a menu click, the devices view's rotate toggle is refreshed only
                        // when action 21 sits in a slot after the first. From DevicesView itself
                        // (click false), it is always refreshed.
                        if (click) {
                            if (devicesView != null && actionChoices.indexOf(21) > 0) {
                                devicesView.setRotateValue(controller.isRotationEnabled());
                            }
                        } else {
                            if (devicesView != null) {
                                devicesView.setRotateValue(rotationEnabled);
                            }
                        }
                    } else {
                        // Without write-settings permission the devices view is removed first, so
                        // the request replaces whichever panel was showing.
                        removeDevicesView(actionItem);
                        showWriteSettingsRequest();
                    }
                }
                break;
            case 12:
                // ringer mode: silent -> vibrate -> normal -> silent
                if (controller != null) {
                    int state = controller.getRingerMode();
                    LinearLayout linearLayout = (LinearLayout) actionItem;
                    View imageView = linearLayout.getChildAt(0);
                    if (imageView instanceof ImageViewState) {
                        switch (state) {
                            case AudioManager.RINGER_MODE_SILENT:
                                // Entering or leaving silent needs notification policy access, so
                                // those two steps fall back to the policy request (code 3). The
                                // vibrate-to-normal step never needs it. For example, in normal
                                // mode without access the mode stays normal and the request opens.
                                if (controller.hasNotificationPolicyAccess()) {
                                    controller.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
                                    ((ImageViewState) imageView).setImageResource(R.drawable.ic_vibration);
                                } else {
                                    showNotificationPolicyRequest();
                                }
                                break;
                            case AudioManager.RINGER_MODE_VIBRATE:
                                controller.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                ((ImageViewState) imageView).setImageResource(R.drawable.ic_sound_mode);
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:
                                if (controller.hasNotificationPolicyAccess()) {
                                    controller.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                                    ((ImageViewState) imageView).setImageResource(R.drawable.ic_do_not_disturb);
                                } else {
                                    showNotificationPolicyRequest();
                                }
                                break;
                        }
                    }
                }
                break;
            case 13:
                // volume up
                if (controller != null && !controller.soundModeController.volumeUp()) {
                    removeDevicesView(actionItem);
                    showNotificationPolicyRequest();
                }
                break;
            case 14:
                // volume down
                if (controller != null && !controller.soundModeController.volumeDown()) {
                    removeDevicesView(actionItem);
                    showNotificationPolicyRequest();
                }
                break;
            case 15:
                // wifi
                if (controller != null) {
                    boolean state = controller.isWifiEnabled();
                    WifiController wifi = controller.wifiController;
                    // The next state comes from the WifiManager, while the icon uses !state from
                    // controller.isWifiEnabled() read just before the toggle.
                    if (wifi.wifiManager.isWifiEnabled()) {
                        wifi.wifiManager.setWifiEnabled(false);
                    } else {
                        wifi.wifiManager.setWifiEnabled(true);
                    }
                    LinearLayout linearLayout = (LinearLayout) actionItem;
                    View imageView = linearLayout.getChildAt(0);
                    if (imageView instanceof ImageViewState) {
                        ((ImageViewState) imageView).setImageViewState(!state);
                    }
                }
                break;
            case 16:
                // data usage settings
                if (controller != null) {
                    try {
                        Intent intent = new Intent();
                        // Opens the system data-usage screen by explicit component name. If that
                        // activity can't be started, a toast is shown. The popup closes either
                        // way.
                        intent.setComponent(new ComponentName("com.android.settings",
                                "com.android.settings.Settings$DataUsageSummaryActivity"));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        controller.context.startActivity(intent);
                    } catch (Throwable throwable) {
                        Toast.makeText(controller.context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                    }
                }
                if (backKeyListener != null) {
                    backKeyListener.onBackKey();
                }
                break;
            case 17:
                // favorites
                if (menuView != null && menuView instanceof RelativeLayoutAnim) {
                    menuView.setVisibility(RelativeLayout.GONE);
                    try {
                        addView(favoriteView);
                    } catch (Throwable throwable) {
                    }
                }
                break;
            case 18:
                // screen time out
                if (controller != null) {
                    // Screen timeout also writes system settings, so it is gated on write-settings
                    // permission like brightness.
                    if (controller.canWriteSettings()) {
                        if (menuView != null && menuView instanceof RelativeLayoutAnim) {
                            menuView.setVisibility(RelativeLayout.GONE);
                            try {
                                addView(timeOutView);
                            } catch (Throwable throwable) {
                            }
                        }
                    } else {
                        showWriteSettingsRequest();
                    }
                }
                break;
            case 19:
                /*
                 * Control center: if not installed or too old, open its store page,
                 * otherwise ask its service to show the control.
                 */
                try {
                    // A throw anywhere here, such as the service not being found, falls to the
                    // catch, which shows the update message and the store page. The popup closes
                    // in every branch.
                    if (isControlCenterInstalled()) {
                        if (isControlCenterVersionOk()) {
                            Intent intent = new Intent();
                            intent.setComponent(new ComponentName("com.solteno.controlcenter", "com.solteno.service.ControlCenterService"));
                            intent.setAction("ACTION_FORCE_SHOW_CONTROL");
                            context.startService(intent);
                        } else {
                            Toast.makeText(context, R.string.update_control_center, Toast.LENGTH_LONG).show();
                            openControlCenterStore();
                        }
                    } else {
                        Toast.makeText(context, R.string.download_control_center, Toast.LENGTH_LONG).show();
                        openControlCenterStore();
                    }
                } catch (Throwable throwable) {
                    try {
                        Toast.makeText(context, R.string.update_control_center, Toast.LENGTH_LONG).show();
                        openControlCenterStore();
                    } catch (Throwable e) {
                    }
                }

                if (backKeyListener != null) {
                    backKeyListener.onBackKey();
                }
                break;
            case 20:
                // sound mode
                if (controller != null) {
                    // Two-state toggle: normal becomes silent, and silent or vibrate becomes
                    // silent or normal as the cases below show. The icon state is true whenever
                    // the mode is not normal, which matches initMenuItems() and
                    // updateSoundModeIcon(). For example, vibrate becomes silent without any
                    // access check.
                    int state = controller.getRingerMode();
                    LinearLayout linearLayout = (LinearLayout) actionItem;
                    View imageView = linearLayout.getChildAt(0);
                    if (imageView instanceof ImageViewState) {
                        switch (state) {
                            case AudioManager.RINGER_MODE_SILENT:
                                if (controller.hasNotificationPolicyAccess()) {
                                    controller.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                                    ((ImageViewState) imageView).setImageViewState(false);
                                } else {
                                    removeDevicesView(actionItem);
                                    showNotificationPolicyRequest();
                                }
                                break;
                            case AudioManager.RINGER_MODE_VIBRATE:
                                controller.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                                ((ImageViewState) imageView).setImageViewState(true);
                                break;
                            case AudioManager.RINGER_MODE_NORMAL:
                                if (controller.hasNotificationPolicyAccess()) {
                                    controller.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                                    ((ImageViewState) imageView).setImageViewState(true);
                                } else {
                                    removeDevicesView(actionItem);
                                    showNotificationPolicyRequest();
                                }
                                break;
                        }
                        // Keeps the devices view's sound control in step, using the same slot rule
                        // as rotation: a menu click updates it only when action 21 is in a slot
                        // after the first.
                        if (click) {
                            if (devicesView != null && actionChoices.indexOf(21) > 0) {
                                devicesView.setSoundModeValue(controller.getRingerMode());
                            }
                        } else {
                            if (devicesView != null) {
                                devicesView.setSoundModeValue(controller.getRingerMode());
                            }
                        }
                    }
                }
                break;
            case 21:
                // devices more
                if (menuView != null && menuView instanceof RelativeLayoutAnim) {
                    menuView.setVisibility(RelativeLayout.GONE);

                    try {
                        addView(devicesView);
                    } catch (Throwable throwable) {
                    }
                }
                break;
            case 22:
                // screenshot
                if (controller != null) {
                    ScreenshotController screenshot = controller.screenshotController;
                    // The capture activity is started only on Lollipop or later. On older systems
                    // this action just closes the popup.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        try {
                            Intent intent = new Intent(screenshot.context, CaptureScreenActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            screenshot.context.startActivity(intent);
                        } catch (Throwable throwable) {
                            Toast.makeText(screenshot.context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
                        }
                    }
                    if (backKeyListener != null) {
                        backKeyListener.onBackKey();
                    }

                    // destroyed overlay: crop image view
                    Intent intent = new Intent(context, OverlayService.class);
                    intent.putExtra("extraDestroyAllOverlayView", true);
                    context.startService(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks the menu's direct LinearLayout children. Each one's tag is parsed as a slot index, and
     * actionChoices gives its action. For example, tag "2" with the default choices gives action
     * 17. The item gets click and long-click handlers and its icon and label, and action 0 hides
     * the icon. Sub-views are created here only for actions that some slot uses. The try wraps the
     * whole loop, so a throw on one item, such as a tag that isn't a number, stops setup of all
     * later items without any sign.
     */
    private void initMenuItems(RelativeLayoutAnim view) {
        if (view != null) {
            try {
                view.setEnableAnimation(true);
                int count = view.getChildCount();
                for (int i = 0; i < count; i++) {
                    View viewPart = view.getChildAt(i);
                    if (viewPart != null && viewPart instanceof LinearLayout) {
                        viewPart.setOnClickListener(this);
                        viewPart.setOnLongClickListener(this);

                        int itemChildCount = ((LinearLayout) viewPart).getChildCount();

                        int index = 0;
                        // An item without a tag is treated as slot 0.
                        if (viewPart.getTag() != null) {
                            index = Integer.parseInt(viewPart.getTag().toString());
                        }
                        int action = 0;
                        if (actionChoices != null) {
                            action = actionChoices.get(index);
                        }

                        // create sub view
                        if (action == 17) {
                            favoriteView = new FavoritePopup(context);
                            favoriteView.setOnPreviousPressListener(this);
                            favoriteView.setApplicationStartedListener(this);
                        }
                        if (action == 18) {
                            timeOutView = new ScreenTimeoutView(context);
                            timeOutView.setOnPreviousPressListener(this);
                        }
                        if (action == 6) {
                            brightnessView = new BrightnessView(context);
                            brightnessView.setOnPreviousPressListener(this);
                        }
                        if (action == 21 && controller != null) {
                            devicesView = new DevicesView(context);
                            devicesView.setSoundModeValue(controller.getRingerMode());
                            devicesView.setRotateValue(controller.isRotationEnabled());
                            devicesView.setOnActionClickListener(this);
                            devicesView.setOnPreviousPressListener(this);
                        }

                        // Each child of the item is checked twice: once as an icon and once as a
                        // label, so one loop handles both kinds.
                        for (int j = 0; j < itemChildCount; j++) {
                            View viewChild = ((LinearLayout) viewPart).getChildAt(j);
                            if (viewChild != null && viewChild instanceof ImageViewState) {
                                // AppUtils.actionIcons and actionLabels are looked up by action
                                // id, so every id used here needs an entry in both.
                                if (action != 0) {
                                    ((ImageViewState) viewChild).setImageResource(AppUtils.actionIcons.get(action));
                                    switch (action) {
                                        // Toggle actions show their current on/off state. Ringer
                                        // mode (12) instead picks one of three icons, matching the
                                        // cycle in handleAction().
                                        case 5:
                                            ((ImageViewState) viewChild).setImageViewState(controller.bluetoothController.isBluetoothEnabled());
                                            break;
                                        case 9:
                                            ((ImageViewState) viewChild).setImageViewState(controller.isFlashlightOn());
                                            break;
                                        case 11:
                                            ((ImageViewState) viewChild).setImageViewState(controller.isRotationEnabled());
                                            break;
                                        case 12:
                                            if (controller != null) {
                                                switch (controller.getRingerMode()) {
                                                    case AudioManager.RINGER_MODE_SILENT:
                                                        ((ImageViewState) viewChild).setImageResource(R.drawable.ic_do_not_disturb);
                                                        break;
                                                    case AudioManager.RINGER_MODE_VIBRATE:
                                                        ((ImageViewState) viewChild).setImageResource(R.drawable.ic_vibration);
                                                        break;
                                                    case AudioManager.RINGER_MODE_NORMAL:
                                                        ((ImageViewState) viewChild).setImageResource(R.drawable.ic_sound_mode);
                                                        break;
                                                }
                                            }
                                            break;
                                        case 15:
                                            ((ImageViewState) viewChild).setImageViewState(controller.isWifiEnabled());
                                            break;
                                        case 20:
                                            if (controller != null) {
                                                boolean muted = controller.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
                                                ((ImageViewState) viewChild).setImageViewState(muted);
                                            }
                                            break;
                                    }
                                } else {
                                    viewChild.setVisibility(View.GONE);
                                }
                            }

                            // The same child is fetched again because the icon branch above may
                            // have changed nothing; this pass only sets and shows labels for
                            // non-empty slots.
                            viewChild = ((LinearLayout) viewPart).getChildAt(j);
                            if (viewChild != null && viewChild instanceof TextView && action != 0) {
                                ((TextView) viewChild).setText(AppUtils.actionLabels.get(action));
                                viewChild.setVisibility(VISIBLE);
                            }
                        }
                    }
                }
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Missing keys, a missing store or any read error all give false.
     */
    private boolean getBooleanPref(String key) {
        boolean value = false;
        try {
            if (preferences != null) {
                value = preferences.getBoolean(key, false);
            }
        } catch (Throwable throwable) {
        }
        return value;
    }

    /**
     * Fallback storage: one int per slot under "action_0", "action_1" and so on, with a missing
     * key giving 0 (empty slot). An error part-way stops the loop, so earlier slots keep their new
     * values and later ones keep their old values.
     */
    private void loadActionChoices(int count) {
        try {
            for (int i = 0; i < count; i++) {
                int action = preferences.getInt("action_" + i, 0);
                actionChoices.set(i, action);
            }
        } catch (Throwable t) {
        }
    }

    /**
     * Returns the stored popup color, or the built-in default when the store or key is missing or
     * the read fails.
     */
    private int getColorOfPopup() {
        int value = 0xe6020100;
        try {
            if (preferences != null) {
                value = preferences.getInt("popup_color", 0xe6020100);
            }
        } catch (Throwable throwable) {
        }
        return value;
    }

    private void applyPopupBackground() {
        // The resource is set again before tinting, because onDetachedFromWindow() clears the
        // background.
        setBackgroundResource(R.drawable.popup_view_background);
        setDrawableColor(popupColor, getBackground());
    }

    /**
     * Vibrates for 48 ms only when the "feedback" preference is on. The call runs on a new thread
     * so the click handler does not wait on the vibrator.
     */
    private void performFeedback() {
        if (feedbackEnabled) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    vibrator.vibrate(48);
                }
            }).start();
        }
    }

    /**
     * getPackageInfo throws when the package is absent, which leaves the result false. The name
     * comparison then confirms that the returned info is for the package that was asked for.
     */
    private boolean isControlCenterInstalled() {
        boolean value = false;
        try {
            value = packageManager.getPackageInfo("com.solteno.controlcenter", 0).packageName
                    .equals("com.solteno.controlcenter");
        } catch (Throwable throwable) {
        }
        return value;
    }

    /**
     * Starts at true, so a lookup failure counts as a recent enough version. Only a known version
     * code below 23 returns false; for example, 22 gives false and 23 gives true.
     */
    private boolean isControlCenterVersionOk() {
        boolean value = true;
        try {
            int versionCode = packageManager.getPackageInfo("com.solteno.controlcenter", 0).versionCode;
            if (versionCode < 23) {
                value = false;
            }
        } catch (Throwable throwable) {
        }
        return value;
    }

    /**
     * The store-app URI is tried first. If no app handles it, the web URL is tried, and if that
     * also fails a not-found toast is shown.
     */
    private void openControlCenterStore() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.solteno.controlcenter"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.solteno.controlcenter"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Throwable throwable) {
                Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The three request helpers share one pattern: hide child 0, set the request code, add the
     * shared request view. The codes are 0 here for accessibility, 2 for write settings and 3 for
     * notification policy, with 1 used directly for device admin in handleAction(). Nothing is
     * shown if child 0 isn't the menu.
     */
    private void showAccessibilityRequest() {
        View view = getChildAt(0);
        if (view != null && view instanceof RelativeLayoutAnim) {
            view.setVisibility(RelativeLayout.GONE);
            try {
                requestPermissionView.setRequestCode(0);
                addView(requestPermissionView);
            } catch (Throwable throwable) {
            }
        }
    }

    private void showWriteSettingsRequest() {
        View view = getChildAt(0);
        if (view != null && view instanceof RelativeLayoutAnim) {
            view.setVisibility(RelativeLayout.GONE);
            try {
                requestPermissionView.setRequestCode(2);
                addView(requestPermissionView);
            } catch (Throwable throwable) {
            }
        }
    }

    private void showNotificationPolicyRequest() {
        View view = getChildAt(0);
        if (view != null && view instanceof RelativeLayoutAnim) {
            view.setVisibility(RelativeLayout.GONE);
            try {
                requestPermissionView.setRequestCode(3);
                addView(requestPermissionView);
            } catch (Throwable throwable) {
            }
        }
    }

    /**
     * Debounces relayouts. Removing any pending run before posting means a burst of "layout_type"
     * and "action_choose" changes within one second causes a single reloadLayout(). Without a
     * handler, or on error, the reload runs at once.
     */
    private void scheduleReload() {
        try {
            if (handler != null && refreshRunnable != null) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 1000L);
            } else {
                reloadLayout();
            }
        } catch (Throwable throwable) {
            reloadLayout();
        }
    }

    /**
     * Finds the item whose tag equals the slot index of action 11 and updates its icon. Only slots
     * after the first are searched, and a slot that doesn't hold the action is skipped.
     */
    private void updateRotationIcon() {
        if (controller != null && actionChoices != null) {
            int index = actionChoices.indexOf(11);
            if (index > 0) {
                View view = findViewWithTag(String.valueOf(index));
                if (view != null && view instanceof LinearLayout) {
                    View icon = ((LinearLayout) view).getChildAt(0);
                    if (icon != null && icon instanceof ImageViewState) {
                        ((ImageViewState) icon).setImageViewState(controller.isRotationEnabled());
                    }
                }
            }
        }
    }

    /**
     * Same lookup for action 20. The icon state is true whenever the ringer mode is anything other
     * than normal.
     */
    private void updateSoundModeIcon() {
        if (controller != null && actionChoices != null) {
            int index = actionChoices.indexOf(20);
            if (index > 0) {
                View view = findViewWithTag(String.valueOf(index));
                if (view != null && view instanceof LinearLayout) {
                    View icon = ((LinearLayout) view).getChildAt(0);
                    if (icon != null && icon instanceof ImageViewState) {
                        boolean muted = controller.getRingerMode() != AudioManager.RINGER_MODE_NORMAL;
                        ((ImageViewState) icon).setImageViewState(muted);
                    }
                }
            }
        }
    }

    /**
     * Reads the layout type, which is also the number of slots, and fills that many entries of
     * actionChoices. The source is the joined "action_choose" string when present, or the per-slot
     * keys otherwise. Then the menu is rebuilt from scratch. For example, a stored type of 3 with
     * "8", "2", "17" between the separators sets slots 0 to 2 to 8, 2 and 17 and inflates layout
     * 3. A missing type reads as 0: no slots are loaded, the default 6 is used, and the
     * constructor's defaults 8, 2, 17, 19, 7 and 1 remain.
     */
    public final void reloadLayout() {
        try {
            if (preferences != null) {
                layoutType = preferences.getInt("layout_type", 0);
                try {
                    String chainStrings = preferences.getString("action_choose", null);
                    // The separator string must match the one used wherever "action_choose" is
                    // written.
                    String[] strings = TextUtils.split(chainStrings, "\u201a\u2017\u201a");
                    if (strings != null && strings.length != 0) {
                        // A string with fewer parts than layoutType, or a part that isn't a
                        // number, throws here. The catch then reloads every slot from the per-slot
                        // keys.
                        for (int i = 0; i < layoutType; i++) {
                            actionChoices.set(i, Integer.parseInt(strings[i]));
                        }
                    } else {
                        loadActionChoices(layoutType);
                    }
                } catch (Throwable r) {
                    loadActionChoices(layoutType);
                }
            }

            if (layoutType == 0) {
                layoutType = DEFAULT_LAYOUT_TYPE;
            }

            // Clears the old menu and every open sub-view, so after a reload child 0 is again the
            // new menu. A type outside 1 to 9 leaves the view empty.
            removeAllViews();
            switch (layoutType) {
                case 1:
                    layoutInflater.inflate(R.layout.popup_menu_1, this);
                    RelativeLayoutAnim relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu1);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 2:
                    layoutInflater.inflate(R.layout.popup_menu_2, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu2);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 3:
                    layoutInflater.inflate(R.layout.popup_menu_3, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu3);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 4:
                    layoutInflater.inflate(R.layout.popup_menu_4, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu4);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 5:
                    layoutInflater.inflate(R.layout.popup_menu_5, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu5);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 6:
                    layoutInflater.inflate(R.layout.popup_menu_6, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu6);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 7:
                    layoutInflater.inflate(R.layout.popup_menu_7, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu7);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 8:
                    layoutInflater.inflate(R.layout.popup_menu_8, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu8);
                    initMenuItems(relativeLayoutAnim);
                    break;
                case 9:
                    layoutInflater.inflate(R.layout.popup_menu_9, this);
                    relativeLayoutAnim = (RelativeLayoutAnim) findViewById(R.id.menu9);
                    initMenuItems(relativeLayoutAnim);
                    break;
            }
            // Read last, so an exception earlier in the reload leaves the previous feedback
            // setting in place.
            feedbackEnabled = getBooleanPref("feedback");
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onPreviousPress(int layoutId) {
        View menuView = getChildAt(0);
        if (menuView != null && menuView instanceof RelativeLayoutAnim) {
            menuView.setVisibility(RelativeLayout.VISIBLE);
            switch (layoutId) {
                case R.id.favorite_layout:
                    try {
                        removeView(favoriteView);
                    } catch (Throwable throwable) {
                    }
                    break;
                case R.id.time_out_layout:
                    try {
                        removeView(timeOutView);
                    } catch (Throwable throwable) {
                    }
                    break;
                case R.id.brightness_layout:
                    try {
                        removeView(brightnessView);
                    } catch (Throwable throwable) {
                    }
                    break;
                case R.id.devices_layout:
                    try {
                        removeView(devicesView);
                        updateSoundModeIcon();
                        updateRotationIcon();
                    } catch (Throwable throwable) {
                    }
                    break;
                case R.id.request_permission_layout:
                    try {
                        removeView(requestPermissionView);
                    } catch (Throwable throwable) {
                    }
                    break;
            }
        }
    }

    @Override
    public void onActionClick(View view, int action) {
        handleAction(view, action, false);
    }

    @Override
    public void onApplicationPress() {
        if (backKeyListener != null) {
            backKeyListener.onBackKey();
        }
    }

    @Override
    public void onActionLongClick(int action) {
        applyVolumeAction(action);
    }

    /**
     * Long-press and onActionLongClick() path. Volume up sets music and ring to their maximum, and
     * volume down sets both to 0. Only the ring change shows the system volume UI. Other actions
     * do nothing.
     */
    private void applyVolumeAction(int action) {
        try {
            switch (action) {
                case 13:
                    // volume up: music and ring streams to maximum
                    if (controller != null) {
                        SoundModeController volume = controller.soundModeController;
                        volume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                                volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                        volume.audioManager.setStreamVolume(AudioManager.STREAM_RING,
                                volume.audioManager.getStreamMaxVolume(AudioManager.STREAM_RING), AudioManager.FLAG_SHOW_UI);
                    }
                    break;
                case 14:
                    // volume down: music and ring streams to zero
                    if (controller != null) {
                        SoundModeController volume = controller.soundModeController;
                        volume.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                        volume.audioManager.setStreamVolume(AudioManager.STREAM_RING, 0,
                                AudioManager.FLAG_SHOW_UI | AudioManager.FLAG_VIBRATE);
                    }
                    break;
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public void onSettingChanged(String key) {
        if (key != null) {
            switch (key) {
                case "layout_type":
                    scheduleReload();
                    break;
                case "action_choose":
                    scheduleReload();
                    break;
                case "popup_color":
                    popupColor = getColorOfPopup();
                    setDrawableColor(popupColor, getBackground());
                    break;
                case "feedback":
                    feedbackEnabled = getBooleanPref("feedback");
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPressed() {
        if (backKeyListener != null) {
            backKeyListener.onBackKey();
        }
    }

    public final void setOnOutSideTouchListener(OutSideTouchListener listener) {
        outSideTouchListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (skipKeyEvent) {
            skipKeyEvent = false;
        } else {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (backKeyListener != null) {
                    backKeyListener.onBackKey();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public final MainController getController() {
        return controller;
    }

    @Override
    protected void onAttachedToWindow() {
        // The background is restored because detaching cleared it. The sound and rotation icons
        // are refreshed because the ringer and auto-rotate settings may have changed while the
        // popup was away.
        super.onAttachedToWindow();
        applyPopupBackground();

        updateSoundModeIcon();
        updateRotationIcon();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            // ACTION_OUTSIDE arrives only when the hosting window watches for outside touches. The
            // event still goes on to the default handling.
            if (event.getActionMasked() == MotionEvent.ACTION_OUTSIDE) {
                if (outSideTouchListener != null) {
                    outSideTouchListener.onOutsideTouch();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
        if (view != null && view instanceof LinearLayout) {
            int index = 0;
            if (view.getTag() != null) {
                index = Integer.parseInt(view.getTag().toString());
            }
            int action = 0;
            if (actionChoices != null) {
                action = actionChoices.get(index);
            }
            handleAction(view, action, true);
        }
        performFeedback();
    }

    @Override
    public final boolean onLongClick(View view) {
        try {
            if (view != null && view instanceof LinearLayout) {
                int index = 0;
                if (view.getTag() != null) {
                    index = Integer.parseInt(view.getTag().toString());
                }
                int action = 0;
                if (actionChoices != null) {
                    action = actionChoices.get(index);
                }
                applyVolumeAction(action);
            }
            performFeedback();
        } catch (Throwable throwable) {
        }
        return false;
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            setBackground(null);

            View menuView = getChildAt(0);
            if (menuView != null && menuView instanceof RelativeLayoutAnim) {
                menuView.setVisibility(RelativeLayout.VISIBLE);

                try {
                    removeView(devicesView);
                } catch (Throwable throwable) {
                }
                try {
                    removeView(brightnessView);
                } catch (Throwable throwable) {
                }
                try {
                    removeView(favoriteView);
                } catch (Throwable throwable) {
                }
                try {
                    removeView(timeOutView);
                } catch (Throwable throwable) {
                }
                try {
                    removeView(requestPermissionView);
                } catch (Throwable throwable) {
                }
            }
        } catch (Throwable throwable) {
        }
    }

    public final void setOnGlobalActionPressListener(GlobalActionListener globalActionListener) {
        this.globalActionListener = globalActionListener;
    }

    public final void setOnBackKeyPressListener(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    /**
     * Global system actions that the host performs for buttons 1, 2, 3 and 8.
     */
    public interface GlobalActionListener {
        void onHomeAction();
        void onBackAction();
        void onRecentsAction();
        void onNotificationsAction();
    }

    /**
     * The single signal used to ask the host to close the popup.
     */
    public interface BackKeyListener {
        void onBackKey();
    }

    /**
     * Called for touches outside the popup's window, as seen in onTouchEvent().
     */
    public interface OutSideTouchListener {
        void onOutsideTouch();
    }

    /**
     * Created with the view, on the thread that builds it, and used only to delay relayouts from
     * preference changes.
     */
    private Handler handler = new Handler();

    /**
     * Posted by scheduleReload() one second after the latest layout-related preference change.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            reloadLayout();
        }
    };
}
