/*
 * Shows six screen-timeout choices, passes the chosen one to a ScreenTimeOutController as an
 * index, and then closes with a zoom-out animation. The controller is created once in the
 * constructor and shared by all clicks. The view itself handles clicks for all six buttons. The
 * zoom-out's start callback sends the layout id to the optional listener so the host can go back,
 * and a zoom-in plays whenever the window becomes visible.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.assistive.assistivetouch.R;

public final class ScreenTimeoutView extends RelativeLayout implements View.OnClickListener {

	private Context context;
	private Animation zoomInAnimation, zoomOutAnimation;
	private ScreenTimeoutListener previousPressListener;
	private String tag = "ScreenTimeOutView";
	private ScreenTimeOutController timeoutSettings;

	interface ScreenTimeoutListener {
		void onPreviousPress(int callId); //press button back to previous
	}

	public ScreenTimeoutView(final Context context) {
		super(context);
		this.context = context;
		// Built once here so each click reuses the same controller.
		timeoutSettings = new ScreenTimeOutController(context);
		//Append Content View
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Attaching to this view makes the buttons its children, so the findViewById calls below
		// can find them.
		inflater.inflate(R.layout.screen_time_out_layout, this, true);

		Button button_15s = (Button) findViewById(R.id.time_out_15s);
		Button button_30s = (Button) findViewById(R.id.time_out_30s);
		Button button_1m = (Button) findViewById(R.id.time_out_1m);
		Button button_2m = (Button) findViewById(R.id.time_out_2m);
		Button button_10m = (Button) findViewById(R.id.time_out_10m);
		Button button_30m = (Button) findViewById(R.id.time_out_30m);

		// All six buttons share this view's onClick, which tells them apart by view id.
		button_15s.setOnClickListener(this);
		button_30s.setOnClickListener(this);
		button_1m.setOnClickListener(this);
		button_2m.setOnClickListener(this);
		button_10m.setOnClickListener(this);
		button_30m.setOnClickListener(this);

		zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_fast);
		zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_fast);
		// The back callback fires as the zoom-out starts, not when it ends.
		zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (previousPressListener != null)
					previousPressListener.onPreviousPress(R.id.time_out_layout);
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Re-enables the panel and replays the zoom-in each time its window is shown.
		if (visibility == View.VISIBLE) {
			setEnabled(true);
			if (zoomInAnimation != null) startAnimation(zoomInAnimation);
		}
	}

	@Override
	public void onClick(View view) {
		// Passes an index, not a duration: 0 for the 15 s button rising in order to 5 for the 30
		// min button.
		if (view != null) {
			switch (view.getId()) {
				case R.id.time_out_15s: {
					timeoutSettings.setTimeout(0);
					break;
				}
				case R.id.time_out_30s: {
					timeoutSettings.setTimeout(1);
					break;
				}
				case R.id.time_out_1m: {
					timeoutSettings.setTimeout(2);
					break;
				}
				case R.id.time_out_2m: {
					timeoutSettings.setTimeout(3);
					break;
				}
				case R.id.time_out_10m: {
					timeoutSettings.setTimeout(4);
					break;
				}
				case R.id.time_out_30m: {
					timeoutSettings.setTimeout(5);
					break;
				}
			}
			// Every click, after any index is set, closes the panel, which in turn fires the
			// listener.
			startAnimation(zoomOutAnimation);
		}
	}

	/**
	 * Optional; a null listener just means the back step is not reported.
	 */
	public void setOnPreviousPressListener(ScreenTimeoutListener previousPressListener) {
		this.previousPressListener = previousPressListener;
	}

}
