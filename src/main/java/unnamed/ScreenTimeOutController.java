/*
 * Sets the screen-off timeout system setting from a choice index between 0 and 5.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

public final class ScreenTimeOutController {
    private String TAG = "ScreenTimeOutController";
    private Context context;

    public ScreenTimeOutController(Context context) {
        this.context = context;
    }

    public final void setTimeout(int value) {
        // Indexes 0 to 5 map to 15 seconds, 30 seconds, 1, 2, 10 and 30 minutes; any other index
        // keeps this 30-second default, and index 3, for example, writes 120000 ms.
        int timeout = 30 * 1000;
        switch (value) {
            case 0:
                timeout = 15 * 1000;
                break;
            case 1:
                timeout = 30 * 1000;
                break;
            case 2:
                timeout = 60 * 1000;
                break;
            case 3:
                timeout = 2 * 60 * 1000;
                break;
            case 4:
                timeout = 10 * 60 * 1000;
                break;
            case 5:
                timeout = 30 * 60 * 1000;
                break;
        }

        try {
            // Without permission to write system settings this throws, and the failure is ignored.
            Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, timeout);
        } catch (Throwable t) {
        }
    }
}
