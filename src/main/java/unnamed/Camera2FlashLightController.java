/*
 * Switches the camera torch on Android M and later through CameraManager, using the first camera
 * id the service lists. initCamera fills the shared cameraManager and cameraId fields. TorchOnTask
 * reruns it on a background thread and, when that succeeds, turns the torch on in onPostExecute,
 * while TorchOffTask turns it off there. Both tasks change torchOn only after setTorchMode returns
 * without throwing, so the flag follows the last successful switch.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraManager;
import android.os.AsyncTask;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.M)
public final class Camera2FlashLightController {
    private String TAG = "Camera2FlashLight";
    /**
     * Tracks only switches made by these tasks, not torch changes made elsewhere on the device.
     */
    public boolean torchOn = false;
    CameraManager cameraManager;
    String cameraId;
    private Context context;

    public Camera2FlashLightController(Context context) {
        try {
            this.context = context;
            initCamera();
        } catch (Throwable t) {
        }
    }

    final Boolean initCamera() {
        try {
            cameraManager =
                    (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
            // An empty id list throws here, so initCamera returns false even though cameraManager
            // has been set.
            cameraId = cameraManager.getCameraIdList()[0];
            return true;
        } catch (Throwable t) {
            return false;
        }
    }

    public final class TorchOnTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            return initCamera();
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
            // result is the Boolean that initCamera returned in doInBackground; when it is false,
            // the torch is left alone.
            if ((Boolean) result) {
                try {
                    if (cameraManager == null || cameraId == null) initCamera();
                    cameraManager.setTorchMode(cameraId, true);
                    torchOn = true;
                } catch (Throwable t) {
                }
            }
        }
    }

    public final class TorchOffTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            // No background work is needed; the switch happens in onPostExecute.
            return null;
        }

        @Override
        protected final void onPostExecute(Object result) {
            super.onPostExecute(result);
            try {
                // If initCamera never succeeded, the null manager throws here and torchOn keeps
                // its value.
                cameraManager.setTorchMode(cameraId, false);
                torchOn = false;
            } catch (Throwable t) {
            }
        }
    }
}
