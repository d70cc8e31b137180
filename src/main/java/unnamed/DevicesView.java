/*
 * An overlay panel of six device shortcuts (home, lock, mute, rotate, volume up and volume down)
 * that turns each tap into an action code and hands it to a DevicesActionListener; the volume pair
 * also reports long presses. Rotate and ringer state come in through setRotateValue and
 * setSoundModeValue and are drawn onto the icons only when the view is attached to a window, so
 * values set after attachment appear only at the next attach. Showing the window replays a
 * zoom-in, and the back button plays a fade-out and notifies a DevicesPreviousListener as it
 * begins.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.assistive.assistivetouch.R;
import com.solteno.customui.ImageViewState;

public final class DevicesView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener{
    private LinearLayout homeButton;
    private LinearLayout lockButton;
    private LinearLayout muteButton;
    private LinearLayout rotateButton;
    private LinearLayout volumeDownButton;
    private LinearLayout volumeUpButton;
    private DevicesActionListener actionListener;
    private DevicesPreviousListener previousListener;
    private Animation showAnimation;
    private Animation hideAnimation;
    private String TAG = "DevicesView";
    /**
     * Cached rotate state, drawn onto the rotate icon only in onAttachedToWindow.
     */
    private boolean rotateEnabled = false;
    /**
     * Cached ringer mode; starting at normal means the mute icon shows off until another mode is
     * set.
     */
    private int soundMode = AudioManager.RINGER_MODE_NORMAL;
    public DevicesView(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The lookups below depend on this inflation succeeding.
        if (layoutInflater != null) {
            layoutInflater.inflate(R.layout.devices_menu, this, true);
        }
        this.homeButton = (LinearLayout) this.findViewById(R.id.devices_home);
        this.lockButton = (LinearLayout) this.findViewById(R.id.devices_lock);
        this.muteButton = (LinearLayout) this.findViewById(R.id.devices_mute);
        this.rotateButton = (LinearLayout) this.findViewById(R.id.devices_rotate);
        this.volumeDownButton = (LinearLayout) this.findViewById(R.id.devices_volume_down);
        this.volumeUpButton = (LinearLayout) this.findViewById(R.id.devices_volume_up);
        this.homeButton.setOnClickListener(this);
        this.lockButton.setOnClickListener(this);
        this.muteButton.setOnClickListener(this);
        this.rotateButton.setOnClickListener(this);
        this.volumeDownButton.setOnClickListener(this);
        this.volumeUpButton.setOnClickListener(this);
        // Only the volume pair gets long-press handling; the other buttons just click.
        this.volumeDownButton.setOnLongClickListener(this);
        this.volumeUpButton.setOnLongClickListener(this);
        ((ImageView) this.findViewById(R.id.devices_previous)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DevicesView.this.startAnimation(DevicesView.this.hideAnimation);
            }
        });
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_fast);
        // Unlike the zoom-out used by BrightnessView, this panel leaves with a fade.
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_out_fast);
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public final void onAnimationEnd(Animation animation) {
            }
            @Override
            public final void onAnimationRepeat(Animation animation) {
            }
            @Override
            public final void onAnimationStart(Animation animation) {
                // Called as the fade-out starts, passing R.id.devices_layout so the receiver knows
                // this panel's back button was used.
                if (DevicesView.this.previousListener != null) {
                    DevicesView.this.previousListener.onPreviousPress(R.id.devices_layout);
                }
            }
        });
    }
    /**
     * The mute image is on for any ringer mode other than normal, so both silent and vibrate show
     * it; only a first child that is an ImageView is touched.
     */
    private void setMuteIcon(int ringerMode) {
        if (this.muteButton != null) {
            View child =  this.muteButton.getChildAt(0);
            if (child != null && child instanceof ImageView) {
                ((ImageViewState) child).setImageViewState(ringerMode != AudioManager.RINGER_MODE_NORMAL);
            }
        }
    }
    /**
     * The first child of the rotate button shows on when rotation is enabled; a missing child or
     * one of another type is left alone.
     */
    private void setRotateIcon(boolean enabled) {
        if (this.rotateButton != null) {
            View child =  this.rotateButton.getChildAt(0);
            if (child != null && child instanceof ImageViewState) {
                ((ImageViewState) child).setImageViewState(enabled);
            }
        }
    }
    @Override
    protected final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This is the only place the cached values reach the icons.
        this.setRotateIcon(this.rotateEnabled);
        this.setMuteIcon(this.soundMode);
    }
    @Override
    public final void onClick(View view) {
        if (view != null && this.actionListener != null ) {
            // Action codes are indices into AppUtils.actionIcons / actionLabels
            switch (view.getId()) {
                case R.id.devices_home:
                    this.actionListener.onActionClick(view, 1);
                    return;
                case R.id.devices_lock:
                    // With the tables in AppUtils, 10 picks the lock icon and label and 20 picks
                    // the mute ones.
                    this.actionListener.onActionClick(view, 10);
                    return;
                case R.id.devices_mute:
                    this.actionListener.onActionClick(view, 20);
                    return;
                case R.id.devices_rotate:
                    this.actionListener.onActionClick(view, 11);
                    return;
                case R.id.devices_volume_up:
                    this.actionListener.onActionClick(view, 13);
                    return;
                case R.id.devices_volume_down:
                    this.actionListener.onActionClick(view, 14);
                    return;
                default:
                    return;
            }
        }
    }
    @Override
    public final boolean onLongClick(View view) {
        // Returning true for the volume pair consumes the long press so no click follows; for any
        // other view, false lets normal click handling continue.
        if (view != null && this.actionListener != null ) {
            switch (view.getId()) {
                case R.id.devices_volume_up:
                    this.actionListener.onActionLongClick(13);
                    return true;
                case R.id.devices_volume_down:
                    this.actionListener.onActionLongClick(14);
                    return true;
            }
        }
        return false;
    }
    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The zoom-in replays every time the window becomes visible.
        if (visibility == View.VISIBLE) {
            this.setEnabled(true);
            if (this.showAnimation != null) {
                this.startAnimation(this.showAnimation);
            }
        }
    }

    /**
     * Without this listener, taps and long presses do nothing.
     */
    public final void setOnActionClickListener(DevicesActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public final void setOnPreviousPressListener(DevicesPreviousListener previousListener) {
        this.previousListener = previousListener;
    }

    /**
     * Only stores the value; the icon changes at the next attach to a window.
     */
    public final void setRotateValue(boolean enabled) {
        this.rotateEnabled = enabled;
    }

    /**
     * Expects an AudioManager ringer mode; like setRotateValue, it is drawn at the next attach.
     */
    public final void setSoundModeValue(int ringerMode) {
        this.soundMode = ringerMode;
    }
    interface DevicesActionListener {
        /**
         * action is an index into AppUtils.actionIcons and actionLabels.
         */
        void onActionClick(View rootView, int action);
        /**
         * Sent only for codes 13 and 14, volume up and down.
         */
        void onActionLongClick(int action);
    }
    interface DevicesPreviousListener {
        /**
         * layoutId is R.id.devices_layout.
         */
        void onPreviousPress(int layoutId);
    }
}
