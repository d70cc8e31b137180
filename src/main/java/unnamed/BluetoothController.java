/*
 * Wraps the device's default Bluetooth adapter, looked up once at construction, and reports
 * whether it is switched on.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;

public final class BluetoothController {
    public BluetoothAdapter adapter;
    private Context context;

    public BluetoothController(Context context) {
        this.context = context;
        adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public final boolean isBluetoothEnabled() {
        // Any throwable yields false, including the null adapter on a device without Bluetooth.
        try {
            return adapter.isEnabled();
        } catch (Throwable t) {
            return false;
        }
    }
}
