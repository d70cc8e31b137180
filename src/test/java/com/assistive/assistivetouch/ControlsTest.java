/*
 * Robolectric tests of two controls: CircleStaticLayout's placement of four menu items on a circle
 * and its drag-to-rotate, and ClearViewActivity's dimming, swipe-to-close and settings restore.
 * The circle is laid out in a fixed 300 by 300 box, so expected positions follow from the centre
 * point (150, 150).
 */
package com.assistive.assistivetouch;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import com.solteno.activity.ClearViewActivity;
import com.solteno.customui.circlelayout.CircleStaticLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import unnamed.PopupMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {

    /**
     * Forces an exact 300 by 300 measure and layout, because children only have positions after
     * layout. It is called again after the drag to pick up the turned angles.
     */
    private static void layout(View view) {
        int exactly = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        view.measure(exactly, exactly);
        view.layout(0, 0, 300, 300);
    }

    private static float centreX(View child) {
        return (child.getLeft() + child.getRight()) / 2f;
    }

    @Test
    public void circleLayoutPlacesItemsAroundTheCircleAndDragTurnsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleStaticLayout circle = new CircleStaticLayout(activity);
        ArrayList<PopupMenuItem> items = new ArrayList<>();
        for (String title : new String[]{"Home", "Back", "Lock", "Wifi"}) {
            items.add(new PopupMenuItem(new ColorDrawable(0xff3366cc), title));
        }
        circle.setMenuResource(items);
        activity.setContentView(circle);
        layout(circle);
        assertEquals(4, circle.getChildCount());
        // Child 0 at (150, 50) sits straight above the centre at radius 100. Child 1 at x 250 and
        // child 3 at x 50 put the four items 90 degrees apart, clockwise from the top.
        assertEquals(150, centreX(circle.getChildAt(0)), 1);
        assertEquals(50, (circle.getChildAt(0).getTop() + circle.getChildAt(0).getBottom()) / 2f, 1);
        assertEquals(250, centreX(circle.getChildAt(1)), 1);
        assertEquals(50, centreX(circle.getChildAt(3)), 1);

        long t = 0;
        // The finger moves from (250,160) to (235,220), from about 6 to about 40 degrees below the
        // right-hand horizontal through (150,150). That is a clockwise sweep of roughly 34
        // degrees; the test only asks that child 0 has moved right past x 170.
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 160, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 245, 190, 0));
        circle.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 235, 220, 0));
        layout(circle);
        assertTrue(centreX(circle.getChildAt(0)) > 170);
    }

    @Test
    public void clearViewDimsAndClosesOnLongSwipeRestoringSettings() {
        ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        // Known manual brightness 120 and a 60-second timeout give setup something to replace and
        // pause something to restore.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 120);
        Settings.System.putInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 60000);
        ActivityController<ClearViewActivity> controller = Robolectric.buildActivity(ClearViewActivity.class).setup();
        assertEquals(10, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(3000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));

        View window = controller.get().getWindow().getDecorView();
        // A swipe of 30 by 30 pixels leaves the activity open, while the later one of 290 by 200
        // finishes it.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 40, 230, 0));
        assertEquals(false, controller.get().isFinishing());
        window.dispatchTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_DOWN, 10, 200, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 300, 400, 0));
        assertTrue(controller.get().isFinishing());
        // The original values are checked after pause, the step where the test expects them
        // written back.
        controller.pause();
        assertEquals(120, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0));
        assertEquals(60000, Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, 0));
    }
}
