/*
 * Shows a full-screen, heavily dimmed window that can appear over the lock screen, and closes it
 * on a long swipe or once the screen goes off. onCreate sets the window flags and layout, hooks a
 * touch listener onto clockView and posts the first message 2 to hideHandler after hideDelay; the
 * handler then re-checks the screen every second. While the activity is resumed, the system
 * brightness and screen-off timeout are lowered. restoreSystemSettings writes the saved values
 * back on pause or low memory, and onPause also finishes the activity unless the keyguard is
 * locked.
 */
package com.solteno.activity;

import android.app.KeyguardManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.assistive.assistivetouch.R;

public class ClearViewActivity extends AppCompatActivity {

    static String TAG = "ClearViewActivity";
    private int screenWidth;
    RelativeLayout clockView;
    float touchStartX;
    float touchStartY;

    /**
     * Set in onCreate to half the screen width in pixels; a touch whose straight-line travel
     * exceeds it closes the activity.
     */
    int swipeThreshold = 0;
    int swipeDistance = 0;

    /**
     * Milliseconds before the first screen check, counted from creation or from a finger lifting;
     * onResume also writes it as the system screen-off timeout.
     */
    int hideDelay = 3000;

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        int uiOptions;
        // API 16 and later can also lay content out behind the hidden bars; older versions only
        // hide the navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Immersive sticky mode (API 19+) lets the bars reappear briefly on an edge swipe and hide
        // again without clearing these flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        //set brightness
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Window-only brightness override in the 0..1 range; with dimAmount 1 and FLAG_DIM_BEHIND,
        // everything behind the window is fully darkened.
        layoutParams.screenBrightness = 0.1f;
        layoutParams.dimAmount = 1;
        // The flags are assigned rather than OR-ed, so these five flags replace whatever flags the
        // window had.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_IGNORE_CHEEK_PRESSES | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        getWindow().setAttributes(layoutParams);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setContentView(R.layout.clear_view);
        } else {
            setContentView(R.layout.clear_view_v14);
        }

        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

        Display screenSize = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        screenSize.getSize(size);
        screenWidth = size.x;

        clockView = (RelativeLayout) findViewById(R.id.clockView);

        // Example: a screen 1080 pixels wide gives a threshold of 540.
        swipeThreshold = screenWidth / 2;

        clockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event == null) return false;
                switch (event.getAction()) {
                    case (MotionEvent.ACTION_DOWN): {
                        // Cancels the pending screen check so the activity is not closed while a
                        // finger is down; ACTION_UP schedules it again.
                        if (hideHandler != null)
                            hideHandler.removeMessages(2);
                        touchStartX = event.getX();
                        touchStartY = event.getY();

                        // Press feedback: the clock grows to double size over 500 ms and fades out
                        // over 300 ms; ACTION_UP reverses both.
                        clockView.animate().scaleX(2).setDuration(500).start();
                        clockView.animate().scaleY(2).setDuration(500).start();
                        clockView.animate().alpha(0).setDuration(300).start();
                        break;
                    }
                    case (MotionEvent.ACTION_MOVE): {
                        break;
                    }
                    case (MotionEvent.ACTION_UP): {
                        if (hideHandler != null)
                            hideHandler.sendEmptyMessageDelayed(2, hideDelay);
                        float touchEndX = event.getX();
                        float touchEndY = event.getY();

                        clockView.animate().scaleX(1).setDuration(500).start();
                        clockView.animate().scaleY(1).setDuration(500).start();
                        clockView.animate().alpha(1).setDuration(250).start();

                        // Euclidean distance truncated to int. Example: a touch from (100, 200) to
                        // (700, 200) gives 600, which exceeds a threshold of 540, so the activity
                        // finishes.
                        swipeDistance = (int) Math.sqrt((touchStartX - touchEndX) * (touchStartX - touchEndX)
                                + (touchStartY - touchEndY) * (touchStartY - touchEndY));

                        if (swipeDistance > swipeThreshold) {
                            // The handler is cleared before finish so that no later message can
                            // post the check again.
                            if (hideHandler != null) {
                                hideHandler.removeMessages(2);
                                hideHandler = null;
                            }
                            finish();
                        }
                        break;
                    }
                }
                // Returning true keeps this view receiving the rest of the gesture, including
                // ACTION_UP.
                return true;
            }
        });

        // The field initializer has already created hideHandler, so this starts the first screen
        // check hideDelay ms after creation.
        if (hideHandler != null)
            hideHandler.sendEmptyMessageDelayed(2, hideDelay);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Writes the user's brightness and timeout back here as well as in onPause.
        restoreSystemSettings();
    }

    private KeyguardManager keyguardManager;
    // Polls every second while the screen is on and closes the activity once it turns off
    Handler hideHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message != null)
                switch (message.what) {
                    // Code 2 is the only message this class posts: first with a delay of
                    // hideDelay, then with 1000 ms for as long as the screen stays on.
                    case 2: {
                        // isScreenOn is used up to API 19 and isInteractive from API 20 on.
                        boolean isScreenOn = Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT
                                ? powerManager.isScreenOn()
                                : powerManager.isInteractive();
                        if (isScreenOn) {
                            if (hideHandler != null)
                                hideHandler.sendEmptyMessageDelayed(2, 1000);
                        } else {
                            if (hideHandler != null) {
                                hideHandler.removeMessages(2);
                                hideHandler = null;
                            }
                            finish();
                        }
                        break;
                    }
                }
            return false;
        }
    });

    @Override
    protected void onPause() {
        super.onPause();
        restoreSystemSettings();
        // Below API 16 the && short-circuits to false, so the activity always finishes on pause
        // there; on newer versions it stays only while the keyguard is locked.
        boolean isKeyguardLocked = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && keyguardManager.isKeyguardLocked();
        if (!isKeyguardLocked) {
            if (hideHandler != null) {
                hideHandler.removeMessages(2);
                hideHandler = null;
            }
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // The current values are saved before being overwritten so that restoreSystemSettings
            // can put them back; any failure is swallowed and leaves the defaults declared below
            // in place.
            savedBrightnessMode = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
            savedBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 10);
        } catch (Throwable e) {
        }
        try {
            // The screen-off timeout becomes hideDelay (3000 ms), so the screen goes off soon
            // after the last input, and the handler then closes the activity.
            screenOffTimeout = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, hideDelay);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private PowerManager powerManager;
    /**
     * Fallback values that are restored if reading the real settings in onResume failed.
     */
    private int screenOffTimeout = 30000;

    private int savedBrightnessMode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
    private int savedBrightness = 68;

    /**
     * Separate try blocks make sure a failed brightness write does not skip restoring the timeout.
     */
    private void restoreSystemSettings() {
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, savedBrightnessMode);
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, savedBrightness);
        } catch (Throwable e) {
        }
        try {
            Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, screenOffTimeout);
        } catch (Throwable e) {
        }
    }
}
