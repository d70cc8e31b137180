/*
 * Draws the floating button and turns its touches into drags and gestures. Each touch event goes
 * first to a GestureDetector, which chooses between single tap, double tap and long press based on
 * the show_popup_menu_immediately preference. Then it goes to a switch that moves the window once
 * the finger has moved past the touch slop. refreshLayout clamps the window position to the screen
 * size, which the constructor reads and a configuration-change broadcast updates. When a gesture
 * ends, idleRunnable is posted to dim the button, and any new touch cancels it and restores full
 * opacity.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;

import com.assistive.assistivetouch.R;
import com.solteno.activity.FloatingViewActivity;

/**
 * The floating button. OverlayService adds {@link #view} to the window manager with
 * {@link #layoutParams}; a drag moves the window and saves its position, and taps and long press
 * go to the listeners. Left alone, the button dims.
 */
public final class FloatingButtonView extends ImageView {
    public Context context;
    /**
     * Set to this button in the constructor.
     */
    public View view;
    /**
     * Null until set from outside; refreshLayout and the drag code skip position work while it is
     * null.
     */
    public WindowManager.LayoutParams layoutParams;
    /**
     * The button's size used when clamping in refreshLayout. While it is 0, the clamp lets the
     * top-left corner reach the right and bottom screen edges.
     */
    public int size;
    public WindowManager windowManager;
    public Handler handler = new Handler();
    /**
     * updateViewLayout is called only while this is true.
     */
    public boolean shown = false;
    /**
     * Registered in the constructor with the given context, for configuration changes.
     */
    public BroadcastReceiver receiver;
    /**
     * Dims the button to half opacity; posted 3.8 seconds after each gesture ends.
     */
    public Runnable idleRunnable = new Runnable() {
        @Override
        public void run() {
            setAlpha(0.5f);
        }
    };

    private final PreferenceStore preferences;
    private final GestureDetector gestureDetector;
    /**
     * How far in pixels a finger must move before a touch counts as a drag.
     */
    private final int touchSlop;
    private int screenWidth, screenHeight;
    /**
     * The finger's raw position and the window's position at ACTION_DOWN. During a drag the window
     * is placed at its down position plus the finger's total offset, so rounding errors do not
     * build up across moves.
     */
    private float downRawX, downRawY;
    private int downX, downY;
    /**
     * Set once movement passes touchSlop and kept until the next ACTION_DOWN. It blocks the long
     * press and causes the position to be saved.
     */
    private boolean dragging;
    private SingleClickListener singleClickListener;
    private DoubleClickListener doubleClickListener;
    private LongPressListener longPressListener;

    public FloatingButtonView(Context context) {
        super(context);
        this.context = context;
        view = this;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        preferences = PreferenceStoreFactory.create(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundResource(R.drawable.floating_background);
        // 0xe6020100 is used when no floating_color_choice is stored.
        setDrawableColor(preferences.getInt("floating_color_choice", 0xe6020100), getBackground());
        setImageResource(R.drawable.floating_icon);
        setScaleType(ScaleType.FIT_CENTER);
        // 12 dp of padding. Example: density 3.0 gives 36 pixels.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        getAndSetScreenSize();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // In immediate mode a tap fires on finger-up without waiting to rule out a double
                // tap, and double taps are then ignored.
                if (isImmediate() && singleClickListener != null) {
                    singleClickListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Otherwise the detector waits out the double-tap timeout, so a single tap and a
                // double tap never both fire.
                if (!isImmediate() && singleClickListener != null) {
                    singleClickListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!isImmediate() && doubleClickListener != null) {
                    doubleClickListener.onDoubleTap();
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // A long press is ignored once the finger has started dragging.
                if (!dragging && longPressListener != null) {
                    longPressListener.onLongPress();
                }
            }
        });
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The screen size is read again before clamping, so after a rotation the button
                // stays on screen.
                getAndSetScreenSize();
                refreshLayout();
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    public static void setDrawableColor(int color, Drawable drawable) {
        FloatingViewActivity.setBackgroundColorAndRetainShape(color, drawable);
    }

    private boolean isImmediate() {
        return preferences.getBoolean("show_popup_menu_immediately", false);
    }

    public void getAndSetScreenSize() {
        screenWidth = AppUtils.getScreenWidth(windowManager);
        screenHeight = AppUtils.getScreenHeight(windowManager);
    }

    /**
     * Keeps the button inside the screen and applies its size and position to the window.
     */
    public void refreshLayout() {
        if (layoutParams == null) {
            return;
        }
        // Example: with screen width 1080, size 150 and x = 1000, x is clamped to 930, and a
        // negative x becomes 0. If size is larger than the screen, the upper bound is negative and
        // the result is 0.
        layoutParams.x = Math.max(0, Math.min(layoutParams.x, screenWidth - size));
        layoutParams.y = Math.max(0, Math.min(layoutParams.y, screenHeight - size));
        if (shown) {
            windowManager.updateViewLayout(this, layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Pending dimming is cancelled first, so the countdown cannot dim the button in the middle
        // of a touch.
        handler.removeCallbacks(idleRunnable);
        setAlpha(1f);
        // The detector sees every event, including the events of a drag.
        gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (layoutParams != null) {
                    downX = layoutParams.x;
                    downY = layoutParams.y;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Straight-line distance from the down point. Example: dx 6 and dy 8 give 10,
                // which starts a drag when the slop is under 10.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging && layoutParams != null) {
                    // Measured from the down position, not from the last move.
                    layoutParams.x = downX + Math.round(dx);
                    layoutParams.y = downY + Math.round(dy);
                    refreshLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && layoutParams != null) {
                    // Only a drag saves the position; a tap leaves the stored value unchanged.
                    preferences.edit().putInt("xFloatingPos", layoutParams.x)
                            .putInt("yFloatingPos", layoutParams.y).apply();
                }
                // Dimming is scheduled 3.8 seconds after the finger lifts or the gesture is
                // cancelled.
                handler.postDelayed(idleRunnable, 3800);
                break;
        }
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }

    public void setOnFloatingSingleClickListener(SingleClickListener listener) {
        singleClickListener = listener;
    }

    public void setOnFloatingDoubleClickListener(DoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnFloatingLongPressListener(LongPressListener listener) {
        longPressListener = listener;
    }

    public interface SingleClickListener {
        void onSingleTap();
    }

    public interface DoubleClickListener {
        void onDoubleTap();
    }

    public interface LongPressListener {
        void onLongPress();
    }
}
