/*
 * Keeps the Context and its PackageManager, fetched once at construction; it has no methods
 * besides the constructor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageController {
    PackageManager packageManager;
    Context context;

    public PackageController(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
    }
}
