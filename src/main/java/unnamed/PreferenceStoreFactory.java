/*
 * Gives callers outside package unnamed PreferenceStore's package-private constructor.
 */
package unnamed;

import android.content.Context;

public final class PreferenceStoreFactory {
    public static PreferenceStore create(Context context) {
        return new PreferenceStore(context);
    }
}
