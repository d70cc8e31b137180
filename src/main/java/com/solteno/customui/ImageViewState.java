package com.solteno.customui;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An icon that shows an on state at full strength and an off state faded.
 */
public class ImageViewState extends AppCompatImageView {

    public ImageViewState(Context context) {
        super(context);
    }

    public ImageViewState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageViewState(boolean on) {
        setAlpha(on ? 1f : 0.35f);
    }
}
