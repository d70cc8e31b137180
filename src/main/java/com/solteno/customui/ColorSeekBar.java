/*
 * Draws two stacked bars, each in half of the view's height, and turns touches into positions from
 * 0 to 255 on them. getColor maps the colour bar's position to a colour by interpolating between
 * the COLORS entries at STOPS. onDraw's gradient uses the same stops, so the thumb sits over the
 * colour that getColor returns. The alpha is 255 minus the alpha bar's position. Every setter
 * clamps the value, redraws and reports the new colour to the listener.
 */
package com.solteno.customui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour bar over an alpha bar. Both positions run 0 to 255: the colour bar through the hues to
 * white and black, the alpha bar from opaque to clear.
 */
public class ColorSeekBar extends View {
    private static final int MAX = 255;
    /**
     * The last two entries are both black, so every position from 224 up gives black.
     */
    private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE,
            Color.MAGENTA, Color.WHITE, Color.BLACK, Color.BLACK};
    private static final float[] STOPS = {0f, 32f / MAX, 64f / MAX, 96f / MAX, 128f / MAX, 160f / MAX,
            192f / MAX, 224f / MAX, 1f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int colorBarPosition, alphaBarPosition;
    private boolean touchingColorBar;
    private OnColorChangeListener listener;

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnColorChangeListener {
        void onColorChanged(int color);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        float at = (float) colorBarPosition / MAX;
        // The loop finds the first stop at or past the position, without going beyond the last
        // index, and the colour is interpolated from the stop before it. Example: position 48
        // gives at ≈ 0.188. The loop stops at i = 2 (64/255), t = 0.5, and the result lies halfway
        // from yellow to green, (128, 255, 0). Position 0 gives pure red and 255 gives black.
        int i = 1;
        while (i < STOPS.length - 1 && STOPS[i] < at) i++;
        float t = (at - STOPS[i - 1]) / (STOPS[i] - STOPS[i - 1]);
        int from = COLORS[i - 1], to = COLORS[i];
        // Position 0 on the alpha bar is opaque and 255 is fully transparent.
        return Color.argb(MAX - alphaBarPosition,
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }

    public int getColorBarPosition() {
        return colorBarPosition;
    }

    public void setColorBarPosition(int position) {
        // Clamped to 0–255, so a touch past either end of the bar lands on that end.
        colorBarPosition = Math.max(0, Math.min(MAX, position));
        changed();
    }

    public int getAlphaBarPosition() {
        return alphaBarPosition;
    }

    public void setAlphaBarPosition(int position) {
        alphaBarPosition = Math.max(0, Math.min(MAX, position));
        changed();
    }

    /**
     * Redraws and notifies on every set, even when the value has not changed.
     */
    private void changed() {
        invalidate();
        if (listener != null) listener.onColorChanged(getColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // bar is half the height. Each band fills the middle half of its own half of the view: the
        // colour band from 0.25 to 0.75 of bar, the alpha band from 1.25 to 1.75.
        float w = getWidth(), bar = getHeight() / 2f;
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, STOPS, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bar * 0.25f, w, bar * 0.75f, paint);
        // The alpha gradient runs from the current colour made opaque to the same colour with
        // alpha 0, previewing the fade.
        int opaque = getColor() | 0xff000000;
        paint.setShader(new LinearGradient(0, 0, w, 0, opaque, opaque & 0x00ffffff, Shader.TileMode.CLAMP));
        canvas.drawRect(0, bar * 1.25f, w, bar * 1.75f, paint);
        paint.setShader(null);
        paint.setColor(Color.DKGRAY);
        // The thumb's x is the position's share of the width. Example: position 128 on a 510-pixel
        // view is drawn at x = 256.
        canvas.drawCircle(w * colorBarPosition / MAX, bar * 0.5f, bar * 0.4f, paint);
        canvas.drawCircle(w * alphaBarPosition / MAX, bar * 1.5f, bar * 0.4f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The bar a gesture controls is fixed at ACTION_DOWN, so dragging across the middle
            // keeps moving the same bar.
            touchingColorBar = event.getY() < getHeight() / 2f;
        }
        // Math.max(1, width) prevents a division by zero before layout. Example: x = 100 on a
        // 200-pixel view gives round(127.5) = 128.
        int position = Math.round(event.getX() * MAX / Math.max(1, getWidth()));
        if (touchingColorBar) {
            setColorBarPosition(position);
        } else {
            setAlphaBarPosition(position);
        }
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
