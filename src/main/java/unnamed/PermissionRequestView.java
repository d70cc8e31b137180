/*
 * Shows a panel that explains one permission the app needs and, when its action button is pressed,
 * opens the matching system screen. The requestCode field drives both the summary text chosen each
 * time the window becomes visible and the screen launched on press, so setRequestCode should be
 * called before the panel is shown. Every press of the action button ends by notifying the
 * optional listener's onPressed. The back arrow plays a zoom-out animation whose start reports
 * onPreviousPress with the layout id, and a zoom-in plays whenever the window becomes visible.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.activity.DeviceAdminActivity;

/**
 * View to ask which kind of permission need to be given, help user to get there on Settings activity
 */
public final class PermissionRequestView extends RelativeLayout {

	private String tag = "RequestPermissionView";
	private PermissionRequestListener pressListener;
	private Context context;
	private Animation zoomInAnimation, zoomOutAnimation;
	private TextView summaryText;

	/**
	 * The current requested permission
	 * 0: Accessibility
	 * 1: Device Administrator
	 * 2: WRITE_SETTINGS
	 * 3: DND
	 */
	private int requestCode = 0;

	/**
	 * Host callbacks; the listener field may stay null, so every call through it is null-checked.
	 */
	interface PermissionRequestListener {

		void onPressed(); //pressed button go Settings

		void onPreviousPress(int callId); //press button back to previous
	}

	public PermissionRequestView(final Context context) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		//Append Content View
		inflater.inflate(R.layout.request_permission_layout, this, true);
		summaryText = (TextView) findViewById(R.id.text_request_permission);
		TextView actionButton = (TextView) findViewById(R.id.button_request_permission);
		ImageView previousButton = (ImageView) findViewById(R.id.previous_accessibility);
		previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is not called here; the zoom-out's start callback set up below
				// reports the back press as the animation begins.
				startAnimation(zoomOutAnimation);
			}
		});

		actionButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// A code outside 0 to 3 matches no case, so nothing is launched but onPressed
					// is still called below.
					switch (requestCode) {
						case 0: {
							Intent accessibilitySettings = new Intent(android.provider.Settings.ACTION_ACCESSIBILITY_SETTINGS);
							// NEW_TASK lets startActivity work when the context is not an
							// Activity, such as a service context.
							accessibilitySettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(accessibilitySettings);
							break;
						}
						case 1: {
							Intent adminIntent = new Intent(context, DeviceAdminActivity.class);
							adminIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(adminIntent);
							break;
						}
						case 2: {
							// Below API 23, or when write access is already granted, this case
							// launches nothing and falls through to the listener call.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
								if (!android.provider.Settings.System.canWrite(context)) {
									// The package: URI opens the write-settings screen for this
									// app alone instead of the full app list.
									Intent settingsIntent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:"
											+ context.getPackageName()));
									settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(settingsIntent);
								}
							}
							break;
						}
						case 3: {
							// Below API 24, or when notification policy access is already granted,
							// nothing is launched.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
								if (!notificationManager.isNotificationPolicyAccessGranted()) {
									Intent settingsIntent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
									settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									context.startActivity(settingsIntent);
								}
							}
							break;
						}
					}
				} catch (Throwable e) {
					// Any failure to launch, such as no activity handling the intent, becomes a
					// short toast instead of a crash.
					Toast.makeText(context, R.string.application_not_found, Toast.LENGTH_SHORT).show();
				}
				// Runs after every press, whether a screen opened, nothing was needed, or the
				// launch failed.
				if (pressListener != null) pressListener.onPressed();
			}
		});

		zoomInAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_in_fast);
		zoomOutAnimation = AnimationUtils.loadAnimation(context, R.anim.zoom_out_fast);
		// Reporting on start rather than end lets the host react while the panel is still
		// shrinking.
		zoomOutAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				if (pressListener != null) pressListener.onPreviousPress(R.id.request_permission_layout);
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
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Re-enables the panel and replays the zoom-in each time its window is shown.
		if (visibility == View.VISIBLE) {
			setEnabled(true);
			if (zoomInAnimation != null) startAnimation(zoomInAnimation);
		}

		// The text is picked from requestCode at this moment, so a code set later only changes
		// what the button launches until the window is shown again.
		if (visibility == View.VISIBLE) {
			//show text body
			switch (requestCode) {
				case 0: {
					if (summaryText != null)
						summaryText.setText(R.string.acc_dialog_summary);
					break;
				}
				case 1: {
					if (summaryText != null)
						summaryText.setText(R.string.device_management_explanation_dialog);
					break;
				}
				case 2: {
					if (summaryText != null)
						summaryText.setText(R.string.settings_permission_dialog);
					break;
				}
				case 3: {
					if (summaryText != null)
						summaryText.setText(R.string.settings_notification_policy);
					break;
				}
			}
		}
	}

	public void setOnRequestPermissionPressListener(PermissionRequestListener listener) {
		this.pressListener = listener;
	}

	/**
	 * Expects 0 to 3 as listed on the field; any other value leaves the text unchanged and makes
	 * the button do nothing but notify.
	 */
	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}
}
