/*
 * Builds one of each device controller from a single Context and offers the calls the rest of the
 * app uses on them: ringer mode, Wi-Fi, rotation and flashlight state, screen locking and two
 * permission checks. Several methods reach into controller fields, such as audioManager,
 * wifiManager and devicePolicyManager, rather than calling methods. The flashlight controller is
 * picked by API level at construction, and isFlashlightOn repeats that check so it reads the one
 * that exists. Failures that need the user end in a settings screen, a device admin request or a
 * toast.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.activity.ClearViewActivity;

public final class MainController {
    public Context context;
    public ContextHolder contextHolder;

    public SoundModeController soundModeController;
    public WifiController wifiController;
    public BluetoothController bluetoothController;

    private BrightnessController brightnessController;
    private LocationController locationController;
    public RotationController rotationController;
    private ClearRamController clearRamController;
    public Camera2FlashLightController camera2FlashlightController;
    public LegacyFlashlightController legacyFlashlightController;

    public LockScreenController lockScreenController;

    private PackageController packageController;
    public HomeController homeController;

    public StatusBarController statusBarController;
    public ScreenshotController screenshotController;

    public MainController(Context context) {
        this.context = context;
        soundModeController = new SoundModeController(context);
        wifiController = new WifiController(context);
        bluetoothController = new BluetoothController(context);
        locationController = new LocationController(context);
        contextHolder = new ContextHolder(context);
        rotationController = new RotationController(context);
        clearRamController = new ClearRamController(context);
        // Only one flashlight controller is created; the other field stays null, so callers must
        // choose by the same API check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            camera2FlashlightController = new Camera2FlashLightController(context);
        } else {
            legacyFlashlightController = new LegacyFlashlightController();
        }
        packageController = new PackageController(context);
        homeController = new HomeController(context);
        statusBarController = new StatusBarController(context);
        brightnessController = new BrightnessController(context);
        lockScreenController = new LockScreenController(context);
        screenshotController = new ScreenshotController(context);
    }

    public final int getRingerMode() {
        // Throws when audioManager is null; setRingerMode checks for that first.
        return soundModeController.audioManager.getRingerMode();
    }

    public final void setRingerMode(int mode) {
        try {
            if (soundModeController.audioManager != null) soundModeController.audioManager.setRingerMode(mode);
        } catch (Throwable t) {
            // Changing the ringer mode may need Do Not Disturb access; ask for it when missing
            try {
                NotificationManager notificationManager =
                        (NotificationManager) soundModeController.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // On M and later, when policy access is missing, the settings page for granting it
                // is opened; the mode change itself is not retried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager
                        .isNotificationPolicyAccessGranted()) {
                    Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    soundModeController.context.startActivity(intent);
                }
            } catch (Throwable t2) {
                // Reached when the settings screen cannot be started.
                Toast.makeText(soundModeController.context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public final boolean isWifiEnabled() {
        return wifiController.wifiManager.isWifiEnabled();
    }

    public final boolean isRotationEnabled() {
        // The setting is 1 when auto-rotate is on, and 0 when it is off or unset.
        return rotationController.getAccelerometerRotation() == 1;
    }

    public final boolean isFlashlightOn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return camera2FlashlightController.torchOn;
        } else {
            return legacyFlashlightController.isOn;
        }
    }

    public final void lockScreen() {
        // Without an active device admin this branch is skipped and the admin request at the end
        // runs instead.
        if (lockScreenController.isDeviceAdminActive()) {
            try {
                // Either show the clear view screen or lock the device right away
                if (lockScreenController.getBoolPreference("showClearView")) {
                    try {
                        Intent intent = new Intent(lockScreenController.context, ClearViewActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        lockScreenController.context.startActivity(intent);
                        return;
                    } catch (Throwable t) {
                        // Shown when the clear view screen cannot be started; the device is not
                        // locked in that case.
                        Toast.makeText(lockScreenController.context,
                                lockScreenController.context.getString(R.string.need_active_device_administrator),
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                try {
                    // Admin state is checked again right before lockNow, and the admin request is
                    // made if it is no longer active.
                    if (!lockScreenController.isDeviceAdminActive()) {
                        lockScreenController.requestDeviceAdmin();
                        return;
                    }
                    lockScreenController.devicePolicyManager.lockNow();
                    return;
                } catch (SecurityException e) {
                    Toast.makeText(lockScreenController.context,
                            lockScreenController.context.getString(R.string.need_active_device_administrator),
                            Toast.LENGTH_LONG).show();
                    return;
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
        lockScreenController.requestDeviceAdmin();
    }


    /**
     * Check system settings permission is granted
     *
     * @return true if the app may write system settings
     */
    public final boolean canWriteSettings() {
        // Below M the write permission is granted at install, so this reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Check Notification Policy Access
     *
     * @return true if access is granted or not needed on this version
     */
    public final boolean hasNotificationPolicyAccess() {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Below N this reports true without asking the NotificationManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !notificationManager.isNotificationPolicyAccessGranted()) {
            return false;
        }
        return true;
    }
}
