/*
 * A TextClock whose typeface is set at construction to a font loaded from the app's assets. Every
 * constructor ends in applyTypeface. When an AttributeSet is given, applyTypeface first reads the
 * clockFont attribute into styleIndex. It then picks the font asset by that index and sets it as
 * the typeface.
 */
package com.solteno.customui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextClock;

import com.assistive.assistivetouch.R;

/**
 * TextClock exists only from API 17, and this annotation marks that level for lint.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
public class TextClockCustom extends TextClock {

    /**
     * Read from the clockFont attribute. Any value, including unknown ones,
     * selects the same font.
     */
    private int styleIndex = 0;

    public TextClockCustom(Context context) {
        super(context);

        applyTypeface(context, null);
    }

    public TextClockCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface(context, attrs);
    }

    public TextClockCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyTypeface(context, attrs);
    }

    private void applyTypeface(Context context, AttributeSet attrs) {

        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextClockCustom);
            styleIndex = ta.getInt(R.styleable.TextClockCustom_clockFont, 0);
            ta.recycle();
        }

        Typeface typeface;
        switch (styleIndex) {
            case 0:
            default:
                // Reads assets through getContext rather than the parameter, so the null check
                // above guards only attribute reading. A new Typeface is created for each
                // instance.
                typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/OpenSansLight.ttf");
                break;
        }

        this.setTypeface(typeface);
    }

}
