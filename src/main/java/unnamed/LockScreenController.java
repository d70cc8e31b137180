/*
 * Handles device admin state for locking the screen. The admin component is TurnOffReceiver;
 * isDeviceAdminActive asks DevicePolicyManager whether that component is active, and
 * requestDeviceAdmin opens the system screen that asks the user to activate it. getBoolPreference
 * reads flags from the preference store built at construction. MainController reads
 * devicePolicyManager and context directly to lock the device.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.receiver.TurnOffReceiver;

public final class LockScreenController {
    private ComponentName adminComponent;
    DevicePolicyManager devicePolicyManager;
    Context context;
    private String TAG = "LockScreenController";
    private PreferenceStore preferences;

    LockScreenController(Context context) {
        this.context = context;
        adminComponent = new ComponentName(this.context, TurnOffReceiver.class);
        devicePolicyManager = (DevicePolicyManager)
                this.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
        preferences = PreferenceStoreFactory.create(context);
    }

    public final boolean isDeviceAdminActive() {
        // Reports false when the policy service is unavailable instead of throwing.
        return devicePolicyManager != null
                && devicePolicyManager.isAdminActive(adminComponent);
    }

    final boolean getBoolPreference(String key) {
        boolean result;
        try {
            // A missing key reads as false.
            result = preferences.getBoolean(key, false);
        } catch (Throwable t) {
            result = false;
        }
        return result;
    }

    final void requestDeviceAdmin() {
        try {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
            // The explanation text is shown on the activation screen.
            intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                    context.getResources().getString(R.string.device_management_explanation));
            context.startActivity(intent);
        } catch (Throwable t) {
            // If the admin screen cannot be started, a toast is shown instead.
            Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
        }
    }
}
