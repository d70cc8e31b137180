/*
 * Reads the system auto-rotate setting through the Context's content resolver.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class RotationController {
    public Context context;

    RotationController(Context context) {
        this.context = context;
    }

    public final int getAccelerometerRotation() {
        // Returns 0 when the setting is absent; MainController treats 1 as enabled.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
    }
}
