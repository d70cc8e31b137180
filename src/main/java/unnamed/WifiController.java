/*
 * Looks up the WifiManager through the application context and exposes it; MainController reads it
 * for the Wi-Fi state.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WifiController {
    public WifiManager wifiManager;
    private Context context;

    public WifiController(Context context) {
        this.context = context;
        wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
