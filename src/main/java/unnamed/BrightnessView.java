/*
 * The constructor inflates the panel, creates a BrightnessController and wires the checkbox, seek
 * bar and back button. Each time the window turns visible, the panel rereads the mode and, in
 * manual mode, the level, then pushes them into the controls, so its state comes from the system
 * rather than being kept between showings. Pressing back starts the zoom-out, and the
 * previous-press listener is told, with this panel's layout id, as that animation begins.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.assistive.assistivetouch.R;

/**
 * Overlay panel for screen brightness. The checkbox toggles automatic mode, and the seek bar
 * writes the manual level straight into Settings.System, which needs write-settings permission.
 * Both writes are wrapped in a catch.
 */
public final class BrightnessView extends RelativeLayout {
   private ImageView iconView;
   private BrightnessPreviousListener previousPressListener;
   private SeekBar seekBar;
   private CheckBox checkBox;
   private String TAG = "BrightnessView";
   private Animation showAnimation;
   private Animation hideAnimation;
   /**
    * Kept for the view's lifetime; onWindowVisibilityChanged asks it for mode and level on every
    * showing.
    */
   private BrightnessController brightnessHelper;
   public BrightnessView(Context context) {
      super(context);
      ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.brightness_change_layout, this, true);
      this.brightnessHelper = new BrightnessController(context);
      this.iconView = (ImageView) this.findViewById(R.id.imageViewBrightness);
      ImageView previousView = (ImageView) this.findViewById(R.id.previousBrightness);
      this.seekBar = (SeekBar) this.findViewById(R.id.seekBarBrightness);
      this.checkBox = (CheckBox) this.findViewById(R.id.checkBoxBrightness);
      this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            BrightnessController brightnessController = BrightnessView.this.brightnessHelper;
            try {
               if(checked) {
                  Settings.System.putInt(brightnessController.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
               } else {
                  Settings.System.putInt(brightnessController.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
               }
            } catch (Throwable th) {
               // The seek bar and icon keep showing the mode the system still has.
               return;
            }
            // Reached only after a successful write: the seek bar is usable only in manual mode,
            // and the icon switches between the auto and high-brightness images.
            BrightnessView.this.seekBar.setEnabled(!checked);
            BrightnessView.this.iconView.setImageResource(checked ? R.drawable.ic_brightness_auto : R.drawable.ic_brightness_high);
         }
      });
      this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
         @Override
         public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is not checked, so a programmatic setProgress that changes the value, as in
            // onWindowVisibilityChanged, also writes that value back to the system setting.
            if(BrightnessView.this.brightnessHelper != null  ) {
               BrightnessController brightnessController = BrightnessView.this.brightnessHelper;
               try {
                  Settings.System.putInt(brightnessController.context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, progress);
               } catch (Throwable th) {
               }
               // The icon follows the new level even when the write above failed.
               BrightnessView.this.setBrightnessIcon(BrightnessController.toBrightnessLevel(progress));
            }
         }
         @Override
         public final void onStartTrackingTouch(SeekBar seekBar) {}
         @Override
         public final void onStopTrackingTouch(SeekBar seekBar) {}
      });
      previousView.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Only starts the zoom-out; the listener call happens in hideAnimation's
            // onAnimationStart below.
            BrightnessView.this.startAnimation(BrightnessView.this.hideAnimation);
         }
      });
      this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_fast);
      this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_fast);
      this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
         @Override
         public final void onAnimationEnd(Animation animation) {
         }
         @Override
         public final void onAnimationRepeat(Animation animation) {
         }
         @Override
         public final void onAnimationStart(Animation animation) {
            // Fires as the hide animation begins rather than when it ends; the layout id tells the
            // receiver which panel's back button was pressed.
            if (BrightnessView.this.previousPressListener != null) {
               BrightnessView.this.previousPressListener.onPreviousPress(R.id.brightness_layout);
            }
         }
      });
   }
   /**
    * Level 1 gives the low icon, 2 medium and 3 high; any other value, including 0 or a negative,
    * also falls back to high.
    */
   private void setBrightnessIcon(int level) {
      switch (level) {
         case 1:
            this.iconView.setImageResource(R.drawable.ic_brightness_low);
            return;
         case 2:
            this.iconView.setImageResource(R.drawable.ic_brightness_medium);
            return;
         case 3:
            this.iconView.setImageResource(R.drawable.ic_brightness_high);
            return;
         default:
            this.iconView.setImageResource(R.drawable.ic_brightness_high);
            return;
      }
   }
   @Override
   protected final void onWindowVisibilityChanged(int visibility) {
      super.onWindowVisibilityChanged(visibility);
      // Each time the window shows, the panel is re-enabled and replays its zoom-in.
      if (visibility == View.VISIBLE) {
         this.setEnabled(true);
         if (this.showAnimation != null) {
            this.startAnimation(this.showAnimation);
         }
      }
      if (visibility == View.VISIBLE && this.brightnessHelper != null && this.checkBox != null && this.iconView != null && this.seekBar != null) {
         // setChecked triggers onCheckedChanged when the state differs, which writes the mode just
         // read back to the system and updates the seek bar and icon.
         boolean isAutoBrightness = this.brightnessHelper.isAutoBrightness();
         this.checkBox.setChecked(isAutoBrightness);
         this.seekBar.setEnabled(!isAutoBrightness);
         // In auto mode the level is not read, so the disabled seek bar keeps its previous
         // position.
         if (isAutoBrightness) {
            this.iconView.setImageResource(R.drawable.ic_brightness_auto);
            return;
         }
         int brightness = this.brightnessHelper.getBrightness();
         // setProgress clamps to the seek bar's max, while the icon is chosen from the unclamped
         // value read above.
         this.seekBar.setProgress(this.brightnessHelper.getBrightness());
         this.setBrightnessIcon(BrightnessController.toBrightnessLevel(brightness));
      }
   }
   /**
    * Holds a single listener; setting a new one replaces the old, and null silences back presses.
    */
   public final void setOnPreviousPressListener(BrightnessPreviousListener listener) {
      this.previousPressListener = listener;
   }
   /**
    * layoutId is R.id.brightness_layout, identifying which panel's back button was pressed.
    */
   interface BrightnessPreviousListener {
      void onPreviousPress(int layoutId);
   }
}
