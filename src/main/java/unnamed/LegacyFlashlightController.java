/*
 * Switches the flash torch through the old Camera API. openCamera opens the camera and starts its
 * preview, keeping the camera and its parameters in shared fields. TorchOnTask runs it on a
 * background thread, then sets torch mode in onPostExecute. TorchOffTask sets the flash off, stops
 * the preview and releases the camera, so the next on request opens it afresh.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Build;

import java.io.IOException;

public final class LegacyFlashlightController {
    private String TAG = "FlashlightController";
    /**
     * Set after torch mode is applied and cleared only when stopPreview succeeds.
     */
    public boolean isOn = false;

    Camera camera;
    Camera.Parameters parameters;

    final boolean openCamera() {
        boolean result = false;
        // When a camera is already held, nothing is opened and false is returned, so TorchOnTask
        // leaves the torch as it is.
        if (camera == null) {
            try {
                camera = Camera.open();
                parameters = camera.getParameters();
                try {
                    if (Build.MODEL.contains("Nexus")) {
                        // On models whose name contains "Nexus", a preview texture is attached
                        // before the preview starts.
                        camera.setPreviewTexture(new SurfaceTexture(0));
                    }
                    camera.startPreview();
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Throwable t) {
            }
            // A camera opened here but not brought to preview is released, so a later call can
            // open it again.
            if (!result && camera != null) {
                camera.release();
                camera = null;
            }
        }
        return result;
    }

    public final class TorchOnTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] params) {
            return openCamera();
        }

        @Override
        protected final void onPostExecute(Object result) {
            // result is the Boolean from openCamera, computed off the main thread.
            if ((Boolean) result) {
                if (camera != null && parameters != null) {
                    try {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        camera.setParameters(parameters);
                        isOn = true;
                    } catch (Throwable t) {
                        // Without torch mode the camera is released, so the next request opens it
                        // again.
                        camera.release();
                        camera = null;
                    }
                }
            }
            super.onPostExecute(result);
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
            if (camera != null && parameters != null) {
                try {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    // A failed flash-off is ignored, so the camera is still stopped and released
                    // below.
                    camera.setParameters(parameters);
                } catch (Throwable t) {
                }
            }
            if (camera != null) {
                try {
                    camera.stopPreview();
                    isOn = false;
                } catch (Throwable t) {
                }
                // The camera is released even when stopPreview throws, leaving isOn true in that
                // case.
                camera.release();
                camera = null;
            }
        }
    }
}
