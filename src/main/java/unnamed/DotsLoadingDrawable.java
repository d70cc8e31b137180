/*
 * Draws four coloured dots at the corners of a square fitted inside the bounds and animates them
 * from the drawable level. onBoundsChange sizes the square and places the dots, and it must run
 * before draw or setLevel, because both read the points array. onLevelChange slides every dot
 * along its diagonal to the opposite corner and back. advanceState, gated by stageFlags, moves
 * phase on twice per level cycle, and draw reads phase to pick which dot is painted last, and so
 * on top. Callback calls are passed on to this drawable's own callback, with itself as the
 * drawable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.assistive.assistivetouch.R;

/**
 * Draw icon multi circle
 */
public final class DotsLoadingDrawable extends Drawable implements Drawable.Callback {
    /**
     * period and slope shape the easing curves in onLevelChange. The constructor sets them to
     * 1562500 and 2500, which with step 2 make progress cover exactly 1 per quarter cycle.
     */
    private double period = 6250000, slope, radius;
    private int offsetX, offsetY;
    private Point[] points;
    private Paint firstPaint, secondPaint, thirdPaint, fourthPaint;
    /**
     * One of the DotState values; it chooses the top dot and cycles first, second, third, fourth.
     */
    private int phase = DotState.first;
    private ColorFilter colorFilter;
    private double progress;
    /**
     * Bits 1, 2, 4 and 8 record which quarters of the current level cycle have been reached, so 3
     * and 15 mark the points where phase may advance.
     */
    private int stageFlags;
    /**
     * The level cycle is 10000/step long, so 2 gives a 5000-level cycle of four 1250-level
     * quarters.
     */
    private int step = 2;

    /**
     * colors needs at least four entries; indexes 0 to 3 paint the top-left, bottom-right,
     * bottom-left and top-right dots.
     */
    public DotsLoadingDrawable(int[] colors) {
        firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        firstPaint.setColor(colors[0]);
        firstPaint.setAntiAlias(true);

        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setColor(colors[1]);
        secondPaint.setAntiAlias(true);

        thirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thirdPaint.setColor(colors[2]);
        thirdPaint.setAntiAlias(true);

        fourthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fourthPaint.setColor(colors[3]);
        fourthPaint.setAntiAlias(true);

        setAlpha(255);
        // colorFilter is still null here, so every paint starts with no filter.
        setColorFilter(colorFilter);

        step = 2;
        period = 6250000 / 4;
        slope = 2500;
        progress = 0.0;
        stageFlags = 1;
    }

    public final void draw(Canvas canvas) {
        // Each dot is drawn in index order except the one the phase holds back, which the switch
        // below draws last so it lies over the others: first puts dot 3 on top, second dot 2,
        // third dot 0 and fourth dot 1.
        if (phase != DotState.third)
            canvas.drawCircle(points[0].x, points[0].y, (float) radius, firstPaint);
        if (phase != DotState.fourth)
            canvas.drawCircle(points[1].x, points[1].y, (float) radius, secondPaint);
        if (phase != DotState.second)
            canvas.drawCircle(points[2].x, points[2].y, (float) radius, thirdPaint);
        if (phase != DotState.first)
            canvas.drawCircle(points[3].x, points[3].y, (float) radius, fourthPaint);

        switch (phase) {
            case DotState.first:
                canvas.drawCircle(points[3].x, points[3].y, (float) radius, fourthPaint);
                break;
            case DotState.second:
                canvas.drawCircle(points[2].x, points[2].y, (float) radius, thirdPaint);
                break;
            case DotState.third:
                canvas.drawCircle(points[0].x, points[0].y, (float) radius, firstPaint);
                break;
            case DotState.fourth:
                canvas.drawCircle(points[1].x, points[1].y, (float) radius, secondPaint);
                break;
        }
    }

    /**
     * Translucent, since the dots leave the rest of the bounds uncovered.
     */
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public final void invalidateDrawable(Drawable who) {
        Callback callback = getCallback();
        if (callback != null) callback.invalidateDrawable(this);
    }

    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        int width = bounds.width();
        int height = bounds.height();

        int parentWidth;
        // For 100 by 60 bounds the side is 59, offsetX is 21 and offsetY is 1, which centres the
        // square along the longer edge with a one-pixel margin.
        if (width > height) {
            parentWidth = height - 1;
            offsetX = 1 + (width - height) / 2;
            offsetY = 1;
        } else {
            parentWidth = width - 1;
            offsetX = 1;
            offsetY = 1 + (height - width) / 2;
        }
        // The radius is a fifth of the side, so dot centres sit at r and 4r from the offset. With
        // a side of 59 the radius is 11.8 and dot 0 lands at (32, 12).
        radius = parentWidth / 5.0;

        points = new Point[4];
        points[0] = new Point((int) (offsetX + radius), (int) (offsetY + radius));
        points[1] = new Point((int) (offsetX + radius * 4.0), (int) (offsetY + radius * 4.0));
        points[2] = new Point((int) (offsetX + radius), (int) (offsetY + radius * 4.0));
        points[3] = new Point((int) (offsetX + radius * 4.0), (int) (offsetY + radius));
    }

    protected final boolean onLevelChange(int level) {
        // With step 2 the level wraps every 5000, and stageOffset is the position within the
        // current 1250-level quarter.
        int levelChange = level % (10000 / step);
        int stageOffset = levelChange % (2500 / step);
        int posX, posY;
        if (levelChange < 5000 / step) {
            if (levelChange < 2500 / step) {
                // Entering quarter one after all four quarters were flagged advances phase once
                // and restarts the flags.
                if (stageFlags == 15) {
                    advanceState();
                    stageFlags = 1;
                }
                // Quarter one eases in: progress grows as stageOffset squared over period, from 0
                // to 1, and posX covers up to half of three radii.
                progress = step * stageOffset * 0.5 * stageOffset / period;
                posX = (int) (progress * (int) (radius * 3.0) / 2);
            } else {
                stageFlags |= 2;
                // Quarter two eases out from 1 to 2. For level 1875, stageOffset is 625 and
                // progress is 1.75; with radius 11.8, posX is (int)(1.75*35/2) = 30.
                progress = (slope * stageOffset - step * stageOffset * 0.5 * stageOffset) / period + 1.0;
                posX = (int) (progress * (int) (radius * 3.0) / 2);
            }
        } else if (levelChange < 7500 / step) {
            // Phase advances only when quarters one and two were seen and three was not, so it
            // moves once at the half cycle.
            if (stageFlags == 3) {
                advanceState();
                stageFlags |= 4;
            }
            progress = step * stageOffset * 0.5 * stageOffset / period;
            // The second half runs the same curves mirrored, so posX returns from three radii
            // toward 0.
            posX = (int) ((int) (radius * 3.0) - progress * (int) (radius * 3.0) / 2);
        } else {
            stageFlags |= 8;
            progress = (slope * stageOffset - step * stageOffset * 0.5 * stageOffset) / period + 1.0;
            progress = progress == 1.0 ? 2.0 : progress;
            posX = (int) ((int) (radius * 3.0) - progress * (int) (radius * 3.0) / 2);
        }
        // Equal x and y shifts keep each dot on its diagonal; at three radii every dot reaches the
        // opposite corner.
        posY = posX;

        points[0].set((int) (offsetX + radius + posX), (int) (offsetY + radius + posY));
        points[1].set((int) (offsetX + radius * 4.0 - posX), (int) (offsetY + radius * 4.0 - posY));
        points[2].set((int) (offsetX + radius + posX), (int) (offsetY + radius * 4.0 - posY));
        points[3].set((int) (offsetX + radius * 4.0 - posX), (int) (offsetY + radius + posY));

        // Returning true makes setLevel invalidate the drawable, so the moved dots are redrawn.
        return true;
    }

    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) callback.scheduleDrawable(this, what, when);
    }

    public final void setAlpha(int alpha) {
        firstPaint.setAlpha(alpha);
        secondPaint.setAlpha(alpha);
        thirdPaint.setAlpha(alpha);
        fourthPaint.setAlpha(alpha);
    }

    public final void setColorFilter(ColorFilter cf) {
        colorFilter = cf;
        firstPaint.setColorFilter(cf);
        secondPaint.setColorFilter(cf);
        thirdPaint.setColorFilter(cf);
        fourthPaint.setColorFilter(cf);
    }

    public final void unscheduleDrawable(Drawable who, Runnable what) {
        Callback callback = getCallback();
        if (callback != null) callback.unscheduleDrawable(this, what);
    }

    private void advanceState() {
        switch (phase) {
            // Phase wraps from fourth back to first; any other value is left unchanged.
            case DotState.first:
                phase = DotState.second;
                break;
            case DotState.second:
                phase = DotState.third;
                break;
            case DotState.third:
                phase = DotState.fourth;
                break;
            case DotState.fourth:
                phase = DotState.first;
                break;
        }
    }

    static final class DotState {
        public static final int first = 1;
        public static final int second = 2;
        public static final int third = 3;
        public static final int fourth = 4;

        protected DotState() {
        }
    }

    public static final class GoogleColors {
        public int[] colors;

        public GoogleColors(Context context) {
            // Loads a colour array from resources that can serve as the constructor's colors,
            // provided it has at least four entries.
            colors = context.getResources().getIntArray(R.array.google_colors);
        }
    }
}
