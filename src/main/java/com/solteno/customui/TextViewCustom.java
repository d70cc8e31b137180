/*
 * An AppCompatTextView whose constructors all replace the typeface with a font loaded from the
 * app's assets. The typeface is set after super returns, so it overrides any typeface set from
 * XML.
 */
package com.solteno.customui;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewCustom extends AppCompatTextView {

    public TextViewCustom(Context context) {
        super(context);

        applyTypeface(context);
    }

    public TextViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface(context);
    }

    public TextViewCustom(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyTypeface(context);
    }

    private void applyTypeface(Context context) {

        Typeface typeface;

        // Loads a new Typeface from assets for each instance constructed.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSansLight.ttf");

        this.setTypeface(typeface);
    }

}
