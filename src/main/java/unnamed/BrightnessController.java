/*
 * Reads the system screen brightness settings through the Context's content resolver and maps a
 * raw brightness value to one of three levels.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class BrightnessController {
    private String TAG = "BrightnessController";
    public Context context;

    public BrightnessController(Context context) {
        this.context = context;
    }

    public final boolean isAutoBrightness() {
        boolean autoBrightness = false;
        try {
            // True only when the brightness mode is automatic; a missing setting leaves the result
            // false.
            autoBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        return autoBrightness;
    }

    public final int getBrightness() {
        int brightness = 0;
        try {
            // A missing setting leaves the result at 0.
            brightness = Settings.System.getInt(
                    context.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
        }
        return brightness;
    }

    public static int toBrightnessLevel(int value) {
        // Values below 100 map to 1, 100 to 179 map to 2, and 180 and up map to 3; for example,
        // 120 gives 2.
        return value < 100 ? 1 : value < 180 ? 2 : 3;
    }
}
