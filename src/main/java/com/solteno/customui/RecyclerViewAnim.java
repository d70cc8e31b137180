/*
 * A RecyclerView that plays a zoom-in animation when it becomes visible and a fade-out when it is
 * hidden, enabling or disabling itself to match. The constructors load both animations once
 * through initAnimations. Each later setVisibility call restarts one of those same two Animation
 * objects, and their end listeners clear the view's animation.
 */
package com.solteno.customui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.assistive.assistivetouch.R;

public class RecyclerViewAnim extends RecyclerView {

    private String TAG = RecyclerViewAnim.class.getSimpleName();

    /**
     * Assigned only in initAnimations and reused on every show or hide.
     */
    private Animation zoomInAnimation;
    private Animation fadeOutAnimation;

    public RecyclerViewAnim(Context context) {
        super(context);
        initAnimations(context);
    }

    public RecyclerViewAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimations(context);
    }

    public RecyclerViewAnim(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAnimations(context);
    }

    private void initAnimations(Context context) {
        zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_fast);
        fadeOutAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_fast);
        zoomInAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                // Detaches the finished animation so the view no longer holds it once it has run.
                RecyclerViewAnim.this.clearAnimation();
            }
        });
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                RecyclerViewAnim.this.clearAnimation();
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // The check must run before super changes the value. Repeating the current visibility, say
        // VISIBLE twice, skips both the animation and setEnabled, while INVISIBLE to GONE counts
        // as a change and replays the fade-out.
        if (getVisibility() != visibility) {
            if (visibility == View.VISIBLE) {
                this.setEnabled(true);
                // The fields are set only after the super constructor returns, so a call made
                // before then finds them null and skips the animation.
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
        // Reached for every value, including unchanged ones and values that match neither branch.
        super.setVisibility(visibility);
    }

}
