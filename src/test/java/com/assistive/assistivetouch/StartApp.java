/*
 * Launches one app component under Robolectric with native graphics, then saves a screenshot of
 * every resulting window. start builds the intent, runs the activity or service through its
 * startup calls and idles the main looper. Only after that does it call drawWindows, which takes
 * the window list from Windows.all. drawWindows can also be called on its own with another folder
 * name, once windows are showing.
 */
package com.assistive.assistivetouch;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its users do, under Robolectric: the launcher activity of the manifest, or the
 * activity or service named by -Dstart=CLASS. Each window then on screen is drawn to a PNG under
 * target/start/, and its path printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The default empty value selects the manifest's launcher intent; any other value is used
        // as a class name inside this app's package.
        String name = System.getProperty("start", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        // The component class is loaded by name, so a name that doesn't resolve makes
        // Class.forName throw and fails the run.
        Class<?> target = Class.forName(intent.getComponent().getClassName());
        System.out.println("Starting " + target.getName());
        // Only services are told apart by type; any other class goes to
        // asSubclass(Activity.class), which throws ClassCastException for a class that is neither.
        if (Service.class.isAssignableFrom(target)) {
            Robolectric.buildService(target.asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else {
            // setup takes the activity through create, start, resume and visible, so its window is
            // attached and laid out before it is drawn.
            Robolectric.buildActivity(target.asSubclass(Activity.class), intent).setup();
        }
        // Drains work posted during startup, such as overlays added by a service or dialogs shown
        // after resume, so their windows exist when drawn.
        ShadowLooper.idleMainLooper();
        drawWindows("start");
    }

    /**
     * Draws every window on screen to target/NAME/N.png and prints the paths.
     */
    public static List<File> drawWindows(String folder) throws Exception {
        List<File> files = new ArrayList<>();
        File dir = new File("target", folder);
        // The boolean result is ignored; an existing folder is reused and same-named files in it
        // are overwritten.
        dir.mkdirs();
        for (View view : Windows.all()) {
            // Unmeasured windows are skipped because createBitmap rejects a zero width or height.
            if (view.getWidth() == 0 || view.getHeight() == 0) continue;
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The index is the count of files already written, so skipped windows leave no gaps:
            // windows of sizes 0x0, 100x50 and 80x80 give 0-NAME.png and 1-NAME.png.
            File file = new File(dir, files.size() + "-" + view.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Window drawn: " + file.getAbsolutePath());
            files.add(file);
        }
        return files;
    }
}
