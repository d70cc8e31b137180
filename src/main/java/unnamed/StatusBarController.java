/*
 * Expands the notification panel by calling StatusBarManager through reflection on the "statusbar"
 * system service, and reports whether the call succeeded.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.Method;

public final class StatusBarController {
    Context context;

    public StatusBarController(Context context) {
        this.context = context;
    }

    public final boolean expandNotificationsPanel() {
        Object statusBarManager = context.getSystemService("statusbar");

        try {
            Class statusBarManagerClass = Class.forName("android.app.StatusBarManager");
            Method expand = statusBarManagerClass.getMethod(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ?
                            "expandNotificationsPanel" : "expand"
            );
            // A null service object or a missing method throws here, and the method reports false.
            expand.invoke(statusBarManager);
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
