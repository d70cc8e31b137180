/*
 * Takes one screenshot through the MediaProjection API. onCreate asks the system for capture
 * permission. onActivityResult turns a granted answer into a projection and mirrors the screen
 * into an ImageReader through a virtual display. The first frame that reaches onImageAvailable is
 * cropped and written out by save, and then the reader, display and projection are released. The
 * projection and display fields carry state from the permission answer to the frame callback, so
 * onImageAvailable relies on onActivityResult having set both.
 */
package com.solteno.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.services.OverlayService;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Asks for screen capture, takes one frame of the screen, saves it as a PNG in the pictures
 * folder and brings the floating button back.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class CaptureScreenActivity extends AppCompatActivity implements ImageReader.OnImageAvailableListener {
    /**
     * Set in onActivityResult and stopped after the first frame. It stays null when the user
     * declines, and the activity then finishes before any display exists.
     */
    private MediaProjection projection;
    /**
     * The virtual display that feeds the reader; it is released in onImageAvailable.
     */
    private VirtualDisplay display;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // Request code 0 is never checked in onActivityResult, which treats any result as the
        // capture answer.
        startActivityForResult(manager.createScreenCaptureIntent(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MediaProjectionManager manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // A denied or cancelled request leaves projection null, and the activity closes without
        // saving anything.
        projection = resultCode == RESULT_OK ? manager.getMediaProjection(resultCode, data) : null;
        if (projection == null) {
            finish();
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The reader matches the screen size in pixels and holds up to two frames. RGBA_8888 uses
        // four bytes per pixel, the same layout the ARGB_8888 bitmap below copies byte for byte.
        ImageReader reader = ImageReader.newInstance(metrics.widthPixels, metrics.heightPixels, PixelFormat.RGBA_8888, 2);
        // new Handler() binds to the calling thread's looper, here the main thread, so
        // onImageAvailable runs where Toast and finish may be called.
        reader.setOnImageAvailableListener(this, new Handler());
        // AUTO_MIRROR shows the default display's content on the reader's surface.
        display = projection.createVirtualDisplay("screenshot", metrics.widthPixels, metrics.heightPixels,
                metrics.densityDpi, DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.getSurface(), null, null);
    }

    @Override
    public void onImageAvailable(ImageReader reader) {
        // acquireLatestImage skips older queued frames. It returns null when no frame is ready,
        // and the callback then simply waits for the next one.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        Image.Plane plane = image.getPlanes()[0];
        // Rows can be padded: the row stride counts bytes per row including padding, and dividing
        // by the 4-byte pixel stride gives the row width in pixels. Example: a 1080-pixel-wide
        // screen with a 4352-byte stride gives 1088, so the bitmap is 8 pixels wider than the
        // image.
        int rowWidth = plane.getRowStride() / plane.getPixelStride();
        Bitmap bitmap = Bitmap.createBitmap(rowWidth, image.getHeight(), Bitmap.Config.ARGB_8888);
        // The buffer's layout matches a bitmap whose width is rowWidth, so the copy fills it row
        // by row.
        bitmap.copyPixelsFromBuffer(plane.getBuffer());
        // Cropping to the image's real width drops the padding columns.
        save(Bitmap.createBitmap(bitmap, 0, 0, image.getWidth(), image.getHeight()));
        image.close();
        // Removing the listener, releasing the display and stopping the projection keep any later
        // frame from causing a second save.
        reader.setOnImageAvailableListener(null, null);
        display.release();
        projection.stop();
    }

    /**
     * Writes the frame, tells the user where, shows the floating button again and finishes.
     */
    final void save(Bitmap bitmap) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(folder, "Screenshot_" + System.currentTimeMillis() + ".png");
        try {
            // The result of mkdirs is ignored, because it is also false when the folder already
            // exists. A real failure shows up as an exception from the stream.
            folder.mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            // For PNG, which is lossless, the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            Toast.makeText(this, getString(R.string.screenshot_saved, file.getPath()), Toast.LENGTH_LONG).show();
        } catch (Throwable t) {
            Toast.makeText(this, R.string.application_not_found, Toast.LENGTH_SHORT).show();
        }
        // Runs on both success and failure. SplashActivity sends the switch state under the same
        // key, so true matches the enabled state.
        startService(new Intent(this, OverlayService.class).putExtra("extraStopEverything", true));
        finish();
    }
}
