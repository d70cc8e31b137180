/*
 * Lets the user choose the size and colour of the floating icon, shown against a blurred copy of
 * the wallpaper. onCreate looks up the views, onPostCreate starts the blur and wires up the size
 * bar, colour picker and save button, and onResume loads the stored choices into those controls.
 * saveFloatingSettings runs from the save button and from every onPause. It writes the four
 * preference keys and starts OverlayService with the extra extraChangeFloatingSizeColor set to
 * true.
 */
package com.solteno.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.preference.PreferenceManager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.assistive.assistivetouch.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solteno.customui.ColorSeekBar;
import com.solteno.services.OverlayService;

import unnamed.AppUtils;
import unnamed.BlurHelper;

public class FloatingViewActivity extends AppCompatActivity {

    private String TAG = "FloatingViewActivity";

    private Context context;
    private ImageView backgroundView;
    private ImageView iconView;
    private ColorSeekBar colorPicker;
    private AppCompatSeekBar sizeSeekBar;
    private AppCompatImageView saveButton;
    private SharedPreferences preferences;

    /**
     * Recolours a background in place for the four drawable types handled here; mutate() gives the
     * drawable its own state, so the new colour does not spread to other views sharing the same
     * resource. For a LayerDrawable, only the layer with id background_color is changed, and it
     * must be a GradientDrawable; a missing layer or a different type throws, and the error is
     * swallowed like any other. Drawables of any other type are left unchanged.
     */
    public static void setBackgroundColorAndRetainShape(int color, Drawable background) {
        try {
            if (background instanceof ShapeDrawable) {
                ShapeDrawable shapeDrawable = (ShapeDrawable) background.mutate();
                shapeDrawable.getPaint().setColor(color);
            } else if (background instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = (GradientDrawable) background.mutate();
                gradientDrawable.setColor(color);
            } else if (background instanceof ColorDrawable) {
                ColorDrawable colorDrawable = (ColorDrawable) background.mutate();
                colorDrawable.setColor(color);
            } else if (background instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) background;
                GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable
                        .findDrawableByLayerId(R.id.background_color);
                gradientDrawable = (GradientDrawable) gradientDrawable.mutate();
                gradientDrawable.setColor(color);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.empty_anim, R.anim.left_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating_view);

        if (getDelegate().getSupportActionBar() != null) {
            getDelegate().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        context = getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        backgroundView = (ImageView) findViewById(R.id.floating_activity_background);
        iconView = (ImageView) findViewById(R.id.icon_floating_view);
        sizeSeekBar = (AppCompatSeekBar) findViewById(R.id.change_floating_size);
        colorPicker = (ColorSeekBar) findViewById(R.id.floating_color_picker);
        saveButton = (AppCompatImageView) findViewById(R.id.floating_save_button);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                overridePendingTransition(R.anim.empty_anim, R.anim.left_to_right);
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        saveFloatingSettings();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        backgroundView = (ImageView) findViewById(R.id.floating_activity_background);
        if (backgroundView != null) {
            // set blur background
            try {
                // The unblurred wallpaper is set as the placeholder so it shows at once;
                // WallpaperBlurTask later replaces it with a blurred version made on a background
                // thread.
                final Drawable wallpaperDrawable = WallpaperManager.getInstance(context).getDrawable();
                Glide.with(this)
                        .load("")
                        .placeholder(wallpaperDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .centerCrop()
                        .into(backgroundView);

                new WallpaperBlurTask().execute(wallpaperDrawable);
            } catch (Throwable e) {
            }
        }

        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress below 20 is pushed back to 20, which calls this listener again with 20
                // and resizes the icon from there.
                if (seekBar != null && progress < 20) {
                    seekBar.setProgress(20);
                } else if (iconView != null) {
                    ViewGroup.LayoutParams params = iconView.getLayoutParams();

                    // The side length in pixels is progress times xdpi/160. Example: xdpi 320 and
                    // progress 60 give 2 × 60 = 120 px for both width and height.
                    params.width = params.height = Math.round((getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT) * progress);

                    iconView.setLayoutParams(params);
                    iconView.invalidate();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        colorPicker.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChanged(int color) {
                // Recolours only the preview icon; saving reads the value back from the picker.
                setBackgroundColorAndRetainShape(color, iconView.getBackground());
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.showSnackBar(FloatingViewActivity.this);
                saveFloatingSettings();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Setting the progress fires the size listener above, so the preview icon takes its
            // stored size; the stored colour is applied to its background directly. Defaults are
            // size 60, colour position 226 and alpha position 50.
            if (colorPicker != null && iconView != null
                    && sizeSeekBar != null) {
                sizeSeekBar.setProgress(preferences.getInt("floating_size_choice", 60));
                setBackgroundColorAndRetainShape(preferences.getInt("floating_color_choice", 0xe6020100),
                        iconView.getBackground());
                colorPicker.setColorBarPosition(preferences.getInt("floating_color_position", 226));
                colorPicker.setAlphaBarPosition(preferences.getInt("floating_alpha_position", 50));
            }
        } catch (Throwable e) {
        }
    }

    private void saveFloatingSettings() {
        try {
            // Each apply() commits everything put into the editor so far, so the last call stores
            // all four values.
            if (colorPicker != null && sizeSeekBar != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("floating_size_choice", sizeSeekBar.getProgress());
                editor.apply();
                editor.putInt("floating_color_choice", colorPicker.getColor());
                editor.apply();
                editor.putInt("floating_color_position", colorPicker.getColorBarPosition());
                editor.apply();
                editor.putInt("floating_alpha_position", colorPicker.getAlphaBarPosition());
                editor.apply();
            }
        } catch (Throwable e) {
        }
        // This sits outside the try, so the service is started even when the controls are missing
        // or saving failed, on every pause as well as on save.
        Intent intentOverlayService = new Intent(context, OverlayService.class);
        intentOverlayService.putExtra("extraChangeFloatingSizeColor", true);
        startService(intentOverlayService);
    }

    /**
     * Blurs the wallpaper drawable off the main thread, then shows the result in backgroundView;
     * the resources are captured when the task is created.
     */
    final class WallpaperBlurTask extends AsyncTask<Drawable, Void, Drawable> {

        private Resources resources;
        /**
         * Both values are passed unchanged to BlurHelper.blur as its scale and radius arguments.
         */
        private float blurScale = 0.01f;
        private int blurRadius = 2;

        WallpaperBlurTask() {
            resources = getResources();
        }

        @Override
        protected Drawable doInBackground(Drawable... drawables) {
            return blurDrawable(drawables);
        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            // set blur background
            try {
                if (drawable != null && backgroundView != null) {
                    Glide.with(FloatingViewActivity.this)
                            .load("")
                            .placeholder(drawable)
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .crossFade()
                            .centerCrop()
                            .into(backgroundView);
                }
                super.onPostExecute(drawable);
            } catch (Throwable e) {
            }
        }

        /**
         * Only a BitmapDrawable can be blurred: any other type fails the cast, the error is
         * swallowed and the original drawable is returned. The original is also returned when the
         * bitmap is null or BlurHelper returns null, and a null input yields null.
         */
        private Drawable blurDrawable(Drawable... drawables) {
            final Drawable drawable = drawables[0];
            Drawable blurredDrawable = drawable;
            if (drawable != null) {
                try {
                    final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    if (bitmap != null) {
                        Bitmap blurredBitmap = BlurHelper.blur(bitmap, blurScale, blurRadius);
                        if (blurredBitmap == null) {
                            return drawable;
                        }
                        blurredDrawable = new BitmapDrawable(resources, blurredBitmap);
                    }
                } catch (Throwable e) {
                }
            }
            return blurredDrawable;
        }
    }
}
