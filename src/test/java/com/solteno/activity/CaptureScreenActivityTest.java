/*
 * Robolectric tests for CaptureScreenActivity. One answers the capture request it starts at setup
 * with a refusal and expects the activity to finish. The other calls save directly and checks
 * three results: a single PNG in the public Pictures folder, an OverlayService start with
 * extraStopEverything set, and a finishing activity.
 */
package com.solteno.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;

import com.solteno.services.OverlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptureScreenActivityTest {

    @Test
    public void asksForCaptureAndARefusalJustFinishes() {
        ActivityController<CaptureScreenActivity> controller = Robolectric.buildActivity(CaptureScreenActivity.class).setup();
        ShadowActivity shadow = shadowOf(controller.get());
        // setup has already asked for a result; the test answers that request with RESULT_CANCELED
        // and no data.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void savedFrameIsAPngInPicturesAndTheButtonComesBack() {
        CaptureScreenActivity activity = Robolectric.buildActivity(CaptureScreenActivity.class).setup().get();
        // save is called directly with a 20x30 bitmap, so this test skips the capture request.
        activity.save(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888));
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        // Exactly one file is expected, so save writes one file and the folder must hold nothing
        // else.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".png"));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(OverlayService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("extraStopEverything", false));
        assertTrue(activity.isFinishing());
    }
}
