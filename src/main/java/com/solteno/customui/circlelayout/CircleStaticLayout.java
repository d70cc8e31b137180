/*
 * Places its child views evenly around a circle, lets the user turn them by dragging, and after a
 * fling animates them onto a slot. setMenuResource inflates one child per PopupMenuItem and sets
 * the step between them. onMeasure fixes a square size, from which the circle's center and radius
 * follow. dispatchTouchEvent adds each drag increment to the shared angle and requests a layout,
 * and onLayout then places child i at angle plus i steps. FlingListener chooses a turning
 * direction from the quadrants where the fling starts and ends, snaps the target onto the slot
 * grid, and animates the "angle" property through setAngle. The wasFlung flag is read and written
 * by the touch handling, the fling listener and the item click handlers.
 */
package com.solteno.customui.circlelayout;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.assistive.assistivetouch.R;
import com.solteno.customui.CircleImageView;

import java.util.ArrayList;

import unnamed.PopupMenuItem;

public class CircleStaticLayout extends ViewGroup {

    /**
     * Compass directions with their angle in degrees. Only the direction field reads them, and
     * snapToSlice uses its degrees as the origin of the slot grid.
     */
    public enum Direction {
        EAST(0),
        SOUTH(90),
        WEST(180),
        NORTH(270);

        int degrees;

        Direction(int degrees) {
            this.degrees = degrees;
        }
    }

    String TAG = CircleStaticLayout.class.getSimpleName();
    private ArrayList<PopupMenuItem> menuItems;
    /**
     * onFling divides 25000 by this value to get the snap duration, so 25 gives 1000 ms and a
     * larger value gives a shorter animation.
     */
    private int animationSpeed = 25;
    private GestureDetector gestureDetector;
    /**
     * Five flags, all false after init. Only index 3 is read, in onFling, where it reverses the
     * turn for flings between quadrants 2 and 4.
     */
    private boolean blockedQuadrants[];
    private float downX;
    private float downY;
    private long downTime;
    private long upTime;
    /**
     * Signed degrees turned since the last ACTION_DOWN. On release it is divided by the elapsed
     * time to get a turning speed.
     */
    private float swipeDistance;
    /**
     * 360 divided by the number of menu items, in degrees. onLayout advances angle by this much
     * per child.
     */
    private float angleStep;
    /**
     * Half the measured square side. Because the view is square, it serves as both the x and y of
     * the circle's middle.
     */
    private float center;
    private float radius;
    /**
     * Rotation in degrees of the first child, measured clockwise from the top. onLayout advances
     * it by angleStep for every child and reduces it mod 360 at its next run.
     */
    private float angle;
    private int width;
    private int height;
    private Context context;
    private ObjectAnimator animator;
    MenuClickListener menuClickListener;
    private CircleStaticLayout.Direction direction = CircleStaticLayout.Direction.SOUTH;

    /**
     * Every constructor calls init after chaining, so building through this one runs init three
     * times, and each run replaces the detector and the quadrant flags.
     */
    public CircleStaticLayout(Context context) {
        this(context, null);
        init(context);
    }

    public CircleStaticLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context);
    }

    public CircleStaticLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns asin(dy / distance) in degrees, between -90 and 90, and positive below the center.
     * The sign of dx is ignored, so the left and right halves give the same value; for example
     * (center+10, center+10) and (center-10, center+10) both give 45.
     */
    private float angleOf(float x, float y) {
        float dx = x - center;
        float dy = y - center;
        return (float) (Math.asin(dy / (float) (Math.sqrt(dx * dx + dy * dy))) * 180 / Math.PI);
    }

    /**
     * Creates the gesture detector that feeds FlingListener and resets the quadrant flags.
     */
    private void init(Context context) {
        this.context = context;
        gestureDetector = new GestureDetector(this.context, new FlingListener());
        blockedQuadrants = new boolean[] {false, false, false, false, false};
    }
    /**
     * Returns the shorter side of the default display in pixels. onMeasure uses it for both sides
     * when no exact size is given and no minimum is suggested.
     */
    private int getDefaultWidth() {
        WindowManager windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return Math.min(outMetrics.widthPixels, outMetrics.heightPixels);
    }
    /**
     * Set by onFling, or on release when the drag was faster than 400 degrees per second. It is
     * cleared when a snap animation ends or by the next ACTION_DOWN, and the item click handlers
     * check it.
     */
    boolean wasFlung = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the view is disabled it returns false, and neither the rotation nor the children
        // see the event.
        boolean wasHandled = false;
        if (isEnabled()) {
            // This runs before the switch, so on ACTION_UP the speed test below adds to the flag
            // that onFling sets.
            gestureDetector.onTouchEvent(event);
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    downTime = System.currentTimeMillis();
                    // The speed test on release counts only the degrees turned within this
                    // gesture.
                    swipeDistance = 0.0f;
                    // The first touch after a fling is consumed and does not reach the menu items
                    if (wasFlung) {
                        wasFlung = false;
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    upTime = System.currentTimeMillis();
                    // Degrees per second. For example, 60 degrees turned in 100 ms gives 600.
                    float v = swipeDistance * 1000 / (upTime - downTime);
                    // Above 400 the gesture is marked as a fling even if onFling did not fire.
                    boolean shouldExecuteClick = v > 400;
                    wasFlung = wasFlung || shouldExecuteClick;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Angles of the previous touch point and the current one, both measured by
                    // angleOf.
                    float angleA = angleOf(downX, downY);
                    float angleB = angleOf(x, y);

                    // Screen y grows downward, so quadrant 1 is upper right, 2 upper left, 3 lower
                    // left and 4 lower right, the same numbering onFling uses.
                    float xrf = x - center;
                    float yrf = y - center;
                    int quadrant;
                    if (xrf > 0) {
                        if (yrf > 0) {
                            quadrant = 4;
                        } else {
                            quadrant = 1;
                        }
                    } else {
                        if (yrf > 0) {
                            quadrant = 3;
                        } else {
                            quadrant = 2;
                        }
                    }
                    // On the right half, moving down raises angleOf and is a clockwise turn, so
                    // the difference is added; for example 0 to 10 adds 10. On the left half,
                    // moving down is counterclockwise, so the difference is reversed.
                    switch (quadrant) {
                        case 1:
                        case 4:
                            angle += angleB - angleA;

                            swipeDistance += angleB - angleA;
                            break;
                        case 2:
                        case 3:
                            angle += angleA - angleB;

                            swipeDistance += angleA - angleB;
                            break;
                    }
                    // The current point becomes the reference, so each move adds only its own
                    // increment.
                    downX = x;
                    downY = y;
                    break;
            }
            // Every touch event triggers a layout, which redraws the children at the updated
            // angle.
            requestLayout();
            // Passes the event on so the children can still receive clicks.
            wasHandled = super.dispatchTouchEvent(event);
        }
        return wasHandled;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int childCount = getChildCount();
        height = getHeight();
        width = getWidth();

        // Java's % keeps the sign, so -30 stays -30 and 390 becomes 30.
        angle = angle % 360;
        for (int i = 0; i < childCount; i++) {
            View v = getChildAt(i);
            int childW = v.getMeasuredWidth();
            int childH = v.getMeasuredHeight();
            // x uses the sine and y the negative cosine, so 0 degrees is the top and 90 the right.
            // For example, with center 150 and radius 100, 0 gives (150, 50) and 90 gives (250,
            // 150), minus half the child size.
            int left = (int) ((center + radius * Math.sin(angle * Math.PI / 180)) - childW / 2);
            int top = (int) ((center - radius * Math.cos(angle * Math.PI / 180)) - childH / 2);
            v.layout(left, top, left + childW, top + childH);
            // After the loop, angle has grown by childCount times angleStep, which is a full turn
            // when the child count matches the menu list.
            angle += angleStep;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Any mode other than EXACTLY ignores the given size and uses the suggested minimum, or
        // the shorter screen side when that minimum is 0.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthSize = getSuggestedMinimumWidth();
            if (widthSize == 0)
                widthSize = getDefaultWidth();
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightSize = getSuggestedMinimumHeight();
            if (heightSize == 0)
                heightSize = getDefaultWidth();
        }
        // The view is a square on the smaller side. For example, 900 gives center 450 and radius
        // 300.
        int size = Math.min(widthSize, heightSize);

        center = size / 2f;
        radius = size / 3f;
        setMeasuredDimension(size, size);

        int childCount = getChildCount();
        // Children are measured against the parent's own specs.
        for (int childNumber = 0; childNumber < childCount; childNumber++)
            measureChild(getChildAt(childNumber), widthMeasureSpec, heightMeasureSpec);
    }

    @Keep
    public void setAngle(float angle) {
        this.angle = angle % 360;
        requestLayout();
    }

    /**
     * Receives the gesture detector's callbacks; only the fling callback is overridden.
     */
    final class FlingListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Takes the grid point, counted from direction.degrees, that lies within half a slice of
         * the angle, the short way round, and moves the angle onto it. For example, with 4
         * children and SOUTH, 100 snaps to 90 and 170 to 180.
         */
        private float snapToSlice(float angle) {
            if (getChildCount() == 0) return angle;
            // 7 children give 51.43 degrees, the same step as the layout's angleStep.
            float sliceSize = 360f / getChildCount();

            // The angle is brought into 0 to 360 only for the comparison. The correction applies
            // to the original value, so the turn count is kept; for example, -260 with 4 children
            // and SOUTH compares as 100 and becomes -270.
            float selected = angle % 360;
            if (selected < 0) selected += 360;
            for (float direction = CircleStaticLayout.this.direction.degrees; direction < CircleStaticLayout.this.direction.degrees + 360; direction += sliceSize) {
                float middle = direction % 360;

                float diff = selected - middle;
                // The short way round, so 350 lies 10 degrees before 0.
                if (Math.abs(diff) > 180) diff -= Math.signum(diff) * 360;
                // With <=, a point exactly halfway between two slots snaps to the first one the
                // loop visits.
                if (Math.abs(diff) <= sliceSize / 2) {
                    angle -= diff;
                    break;
                }
            }
            return angle;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Set before any early return, so the next ACTION_DOWN is consumed even when no
            // animation starts.
            wasFlung = true;

            int quadrant1 = 0;
            int quadrant2 = 0;

            // The y offset is flipped so it is positive above the center. Points on an axis fall
            // into quadrant 1 or 2 because the tests use >=.
            double offset1X = e1.getX() - (width / 2);
            double offset1Y =  height - e1.getY() - (height / 2);
            if (offset1X >= 0) {
                if (offset1Y >= 0) {
                    quadrant1 =  1;
                } else {
                    quadrant1 = 4;
                }
            } else {
                if (offset1Y >= 0) {
                    quadrant1 = 2;
                } else {
                    quadrant1 = 3;
                }
            }
            double offset2X = e2.getX() - (width / 2);
            double offset2Y =  height - e2.getY() - (height / 2);
            if (offset2X >= 0) {
                if (offset2Y >= 0) {
                    quadrant2 =  1;
                } else {
                    quadrant2 = 4;
                }
            } else {
                if (offset2Y >= 0) {
                    quadrant2 = 2;
                } else {
                    quadrant2 = 3;
                }
            }
            // The listed pairs of start and end quadrant subtract the summed velocity, and all
            // other pairs add it.
            float targetAngle;
            if (quadrant1 == 2 && quadrant2 == 2 && Math.abs(velocityX) < Math.abs(velocityY) ||
                    quadrant1 == 3 && quadrant2 == 3 ||
                    quadrant1 == 1 && quadrant2 == 3 ||
                    quadrant1 == 4 && quadrant2 == 4 && Math.abs(velocityX) > Math.abs(velocityY) ||
                    quadrant1 == 2 && quadrant2 == 3 ||
                    quadrant1 == 3 && quadrant2 == 2 ||
                    quadrant1 == 3 && quadrant2 == 4 ||
                    quadrant1 == 4 && quadrant2 == 3 ||
                    quadrant1 == 2 && quadrant2 == 4 && blockedQuadrants[3] ||
                    quadrant1 == 4 && quadrant2 == 2 && blockedQuadrants[3]) {
                // Velocity in pixels per second is divided by 25 to get degrees; for example, a
                // sum of 2500 moves the target 100 degrees before it is snapped.
                targetAngle = snapToSlice(angle - (velocityX + velocityY) / 25);
            } else {
                targetAngle = snapToSlice(angle + (velocityX + velocityY) / 25);
            }
            final long duration = (long) (25000L / animationSpeed);

            // A fling during a running snap is ignored, but wasFlung remains set.
            if (animator != null && animator.isRunning()) {
                return true;
            }
            // A target within 1 degree starts no animation, so wasFlung stays set until the next
            // touch down.
            if (Math.abs(angle - targetAngle) < 1) {
                return true;
            } else {
                animator = ObjectAnimator.ofFloat(CircleStaticLayout.this,
                        "angle",
                        angle,
                        targetAngle);

                // The deceleration lets the rotation slow down as it reaches the slot.
                animator.setDuration(duration);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.addListener(new Animator.AnimatorListener() {
                    private boolean cancelled = false;

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        cancelled = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Animator calls this after a cancel as well, so wasFlung is cleared
                        // either way.
                        wasFlung = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }

                    @Override
                    public void onAnimationStart(Animator animation) { }
                });
                animator.start();
            }
            return true;
        }
    }

    /**
     * A null list is ignored. Each call adds new children to any that already exist.
     */
    public void setMenuResource(ArrayList<PopupMenuItem> menuItems) {
        if (menuItems != null) {
            this.menuItems = menuItems;
            angleStep = 360f / (float) menuItems.size();
            final LayoutInflater inflater = LayoutInflater.from(getContext());

            final int itemSize = this.menuItems.size();
            for (int i = 0; i < itemSize; i++) {
                // attachToRoot is false, so the view gets this parent's layout params and is added
                // once by addView below.
                final View initView = inflater.inflate(R.layout.layout_popup_item, this, false);
                final CircleImageView circleImageView = (CircleImageView) initView.findViewById(R.id.image_view_menu);
                final TextView textView = (TextView) initView.findViewById(R.id.text_view_menu);
                circleImageView.setImageDrawable(this.menuItems.get(i).icon);
                // The title view is made visible only when a title exists; otherwise it keeps the
                // visibility set in the layout.
                if (this.menuItems.get(i).title != null) {
                    textView.setText(this.menuItems.get(i).title);
                    textView.setVisibility(VISIBLE);
                }

                initView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        if (menuClickListener != null && !wasFlung) {
                            MenuClickListener menuClickListener = CircleStaticLayout.this.menuClickListener;
                        }
                    }
                });
                addView(initView);
            }
        }
    }

    /**
     * Stores the listener that the item click handlers check.
     */
    public void setOnMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public interface MenuClickListener {

    }
}
