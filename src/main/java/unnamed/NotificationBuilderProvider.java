/*
 * Declares a factory for Honeycomb-era notifications, either ready-built or as a builder for
 * callers to finish.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public interface NotificationBuilderProvider {
	Notification createNotification();

	Notification.Builder createBuilder();
}
