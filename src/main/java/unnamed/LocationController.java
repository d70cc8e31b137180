/*
 * Looks up the system LocationManager once at construction and keeps it with the Context; it has
 * no methods besides the constructor.
 */
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class LocationController {
    private Context context;
    private LocationManager locationManager;

    public LocationController(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
