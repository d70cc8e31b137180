/*
 * Sends the user to the home screen and toggles the recent apps list. goHome starts the launcher
 * through a home intent, and toggleRecentApps reaches the status bar service by reflection: it
 * fetches the "statusbar" binder from ServiceManager, loads the class named by the binder's
 * interface descriptor, turns the binder into an interface object through the asInterface method
 * of that class's first public nested class, and calls toggleRecentApps on it.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.assistive.assistivetouch.R;

import java.lang.reflect.Method;

public final class HomeController {
    private String TAG = "HomePressController";
    private Context context;

    public HomeController(Context context) {
        this.context = context;
    }

    public final boolean goHome() {
        try {
            Intent i = new Intent(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_HOME);
            // A non-activity Context can only start an activity with NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return true;
        } catch (Throwable t) {
            // Any failure, such as no home app being found, shows a toast and reports false.
            Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public static boolean toggleRecentApps() {
        try {
            Class serviceManager = Class.forName("android.os.ServiceManager");
            Method serviceMethod = serviceManager.getMethod("getService", String.class);
            // getService is static, so the receiver passed to invoke is ignored.
            IBinder statusBarBinder = (IBinder) serviceMethod.invoke(serviceManager, "statusbar");
            Class statusBarClass = Class.forName(statusBarBinder.getInterfaceDescriptor());
            Object statusBarObject = statusBarClass.getClasses()[0]
                    .getMethod("asInterface", IBinder.class)
                    .invoke(null, statusBarBinder);
            Method toggle = statusBarClass.getMethod("toggleRecentApps");
            toggle.setAccessible(true);
            toggle.invoke(statusBarObject);
            return true;
        } catch (Throwable t) {
            // Any break in the reflective chain, whether a missing class or method or denied
            // access, reports false.
            return false;
        }
    }
}
