package unnamed;

import android.content.Context;

public final class ScreenshotController {
    public Context context;
    private String TAG = "ScreenshotController";

    /**
     * Stores the context only and exposes no operations.
     */
    public ScreenshotController(Context context) {
        this.context = context;
    }
}
