/*
 * A RelativeLayout whose setVisibility can zoom it in on show and fade it out on hide, enabling or
 * disabling it at the same time, but only while animationEnabled is set. The flag is read from XML
 * in initialize and can be changed later through setEnableAnimation. Both animations are loaded
 * whatever the flag's value, so turning it on at runtime needs no reload.
 */
package com.solteno.customui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.assistive.assistivetouch.R;

/**
 * Same show and hide animations as RecyclerViewAnim, but off by default; they can be turned on by
 * the enableAnimation attribute or by setEnableAnimation.
 */
public class RelativeLayoutAnim extends RelativeLayout {

    private String TAG = RelativeLayoutAnim.class.getSimpleName();

    /**
     * Gates both the animations and the setEnabled calls. When false, setVisibility does only what
     * the plain RelativeLayout does.
     */
    private boolean animationEnabled = false;

    private Animation zoomInAnimation;
    private Animation fadeOutAnimation;

    public RelativeLayoutAnim(Context context) {
        super(context);
        initialize(context, null);
    }

    public RelativeLayoutAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public RelativeLayoutAnim(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        // The code-only constructor passes null here, so such instances start with animations off.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LayoutView);
            // False when unset.
            animationEnabled = ta.getBoolean(R.styleable.LayoutView_enableAnimation, false);
            ta.recycle();
        }
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_fast);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_fast);
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                // Clears the finished animation from the layout; the same object is started again
                // on the next change.
                RelativeLayoutAnim.this.clearAnimation();
            }
        });
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                RelativeLayoutAnim.this.clearAnimation();
            }
        });
    }

    /**
     * Takes effect on the next setVisibility call; an animation already running keeps going when
     * this turns false.
     */
    public void setEnableAnimation(boolean enabled) {
        animationEnabled = enabled;
    }

    @Override
    public void setVisibility(int visibility) {
        // Example: with the flag on, going from VISIBLE to GONE disables the layout and starts the
        // fade-out. With it off, the same call only hides the layout and leaves isEnabled
        // untouched.
        if (animationEnabled && getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                this.setEnabled(true);
                if (zoomInAnimation != null) {
                    this.startAnimation(zoomInAnimation);
                }
            } else if (visibility == View.INVISIBLE || visibility == View.GONE) {
                this.setEnabled(false);
                if (fadeOutAnimation != null) {
                    this.startAnimation(fadeOutAnimation);
                }
            }
        }
        super.setVisibility(visibility);
    }

}
