/*
 * Static helpers for the overlay: tables that map an integer action code to its icon and label,
 * display-size queries, a saving notice, reads and writes of the default SharedPreferences, and a
 * check that OverlayService is an enabled accessibility service. Apart from the screen-size pair,
 * each helper catches every Throwable and falls back to false, an empty string or no effect.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.assistive.assistivetouch.R;
import com.solteno.services.OverlayService;

import java.util.ArrayList;
import java.util.Arrays;

public final class AppUtils {
  private static String TAG = "Utils";
  /**
   * Holds 19 names starting with home and has no placeholder at index 0, so its positions do not
   * line up with the action codes used by actionIcons.
   */
  public static final ArrayList<String> actionNames = new ArrayList<>(Arrays.asList("exampledev.action_home_press", "exampledev.action_recent_task",
      "exampledev.action_back_key", "exampledev.action_airplane_mode", "exampledev.action_bluetooth", "exampledev.action_brightness",
      "exampledev.action_clear_ram", "exampledev.action_expand_notification", "exampledev.action_flash_light", "exampledev.action_lock_screen",
      "exampledev.action_rotate", "exampledev.action_sound_mode", "exampledev.action_volume_up", "exampledev.action_volume_down", "exampledev.action_wifi",
      "exampledev.action_data", "exampledev.action_favorite", "exampledev.action_time_out", "exampledev.action_screenshot"));
  /**
   * The action code is the index: 0 is the add placeholder, 1 home, 10 lock, 11 rotate, 13 and 14
   * volume up and down, and 20 mute, which are the codes DevicesView sends.
   */
  public static final ArrayList<Integer> actionIcons = new ArrayList<>(Arrays.asList(R.drawable.ic_add_action, R.drawable.home_action,
      R.drawable.recent_action, R.drawable.back_action, R.drawable.airplane_action, R.drawable.bluetooth_action, R.drawable.brightness_action,
      R.drawable.settings_action, R.drawable.notification_action, R.drawable.flashlight_action, R.drawable.lock_action, R.drawable.rotate_action,
      R.drawable.sound_mode_action, R.drawable.volume_up_action, R.drawable.volume_down_action, R.drawable.wifi_action, R.drawable.data_action,
      R.drawable.favorite_action, R.drawable.time_out_action, R.drawable.control_center_action, R.drawable.mute_action, R.drawable.devices_action,
      R.drawable.screenshot_action));
  /**
   * Uses the same 23-entry order as actionIcons, so actionLabels.get(13) labels
   * actionIcons.get(13), which is volume up.
   */
  public static final ArrayList<Integer> actionLabels = new ArrayList<>(Arrays.asList(R.string.none_action, R.string.action_home_press,
      R.string.action_recent_task, R.string.action_back_key, R.string.action_airplane_mode, R.string.action_bluetooth,
      R.string.action_brightness, R.string.action_settings, R.string.action_expand_notification, R.string.action_flash_light,
      R.string.action_lock_screen, R.string.action_rotate, R.string.action_sound_mode, R.string.action_volume_up, R.string.action_volume_down,
      R.string.action_wifi, R.string.action_data, R.string.action_favorite, R.string.action_time_out, R.string.control_center, R.string.action_mute,
      R.string.action_devices, R.string.action_screenshot));

  /**
   * Not guarded like the other helpers, so a null windowManager throws here.
   */
  public static int getScreenWidth(WindowManager windowManager) {
    return getDisplayMetrics(windowManager).widthPixels;
  }

  public static void showSnackBar(Activity activity) {
    try {
      // Anchoring to android.R.id.content attaches the bar to the activity's content frame.
      Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), R.string.saving, Snackbar.LENGTH_SHORT);
      snackbar.getView().setBackgroundResource(R.color.colorAccent);
      snackbar.show();
    } catch (Throwable th) {
    }
  }

  /**
   * apply() updates the in-memory value at once and writes to disk in the background, so an
   * immediate getBoolPreference already sees the new value; failures are dropped silently.
   */
  public static void setBoolPreference(Context context, String key, boolean value) {
    try {
      SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
      edit.putBoolean(key, value);
      edit.apply();
    } catch (Throwable th) {
    }
  }

  /**
   * True only when accessibility is globally on and the enabled-services list holds an entry
   * equal, ignoring case, to the package name, a slash and OverlayService's canonical name.
   */
  public static boolean isAccessibilityServiceEnabled(Context context) {
    try {
      String serviceName = context.getPackageName() + "/" + OverlayService.class.getCanonicalName();
      int accessibilityEnabled = 0;
      try {
        // If the setting is missing, this stays 0 and the service is reported as disabled.
        accessibilityEnabled = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
      } catch (Settings.SettingNotFoundException e) {
      }
      TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
      if (accessibilityEnabled == 1) {
        // Enabled services are stored as a ':'-separated list of component names
        String enabledServices = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabledServices != null) {
          splitter.setString(enabledServices);
          while (splitter.hasNext()) {
            String next = splitter.next();
            // This compares whole entries, so an entry that merely contains serviceName does not
            // count.
            if (next.equalsIgnoreCase(serviceName)) {
              return true;
            }
          }
        }
      }
    } catch (Throwable th) {
    }
    return false;
  }

  /**
   * Returns false for a missing key and also when the read throws, for example if a non-boolean is
   * stored under key.
   */
  public static boolean getBoolPreference(Context context, String key) {
    boolean value = false;
    try {
      value = PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
      return value;
    } catch (Throwable th) {
      return false;
    }
  }

  public static int getScreenHeight(WindowManager windowManager) {
    return getDisplayMetrics(windowManager).heightPixels;
  }

  public static String getStringPreference(Context context, String key) {
    String value = "";
    try {
      // The empty string is both the default for a missing key and the result on error.
      value = PreferenceManager.getDefaultSharedPreferences(context).getString(key, value);
      return value;
    } catch (Throwable th) {
      return value;
    }
  }

  public static boolean isSwitchEnabled(Context context) {
    boolean enabled = false;
    try {
      // A missing switchEnable key counts as enabled here, unlike in getBoolPreference; only a
      // failed read leaves the result false.
      enabled = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("switchEnable", true);
    } catch (Throwable th) {
    }
    return enabled;
  }

  /**
   * Creates a fresh DisplayMetrics on each call, so width and height are never cached.
   */
  private static DisplayMetrics getDisplayMetrics(WindowManager windowManager) {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(displayMetrics);
    return displayMetrics;
  }

  public static void disableSwitch(Context context) {
    try {
      SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
      // This is the key isSwitchEnabled reads, so that method returns false afterwards until true
      // is stored again.
      edit.putBoolean("switchEnable", false);
      edit.apply();
    } catch (Throwable th) {
    }
  }
}
