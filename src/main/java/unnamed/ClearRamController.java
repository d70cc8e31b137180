/*
 * Holds the Context it is given; it has no methods besides the constructor.
 */
package unnamed;

import android.content.Context;

public final class ClearRamController {
    private String tag = "ClearRamController";
    private Context context;

    public ClearRamController(Context context) {
        this.context = context;
    }
}
