/*
 * Maps close-system-dialogs broadcasts to listener calls: filter matches only that action, and
 * InnerReceiver, an inner class tied to its monitor, reads the reason extra and dispatches to
 * whatever listener the monitor holds at that moment.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Tells its listener of the home and recent-apps keys, which the system announces by closing its
 * dialogs with a reason.
 */
public final class HomeKeyMonitor {
    public Context context;
    public IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
    public HomeKeyListener listener;
    public InnerReceiver receiver;

    public HomeKeyMonitor(Context context) {
        this.context = context;
    }

    public interface HomeKeyListener {
        void onHomePressed();

        void onRecentPressed();
    }

    public final class InnerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String reason = intent.getStringExtra("reason");
            // A missing reason or an unset listener drops the broadcast. The listener is read on
            // each broadcast, so it can be set or replaced after the receiver exists.
            if (listener == null || reason == null) {
                return;
            }
            if (reason.equals("homekey")) {
                listener.onHomePressed();
            } else if (reason.equals("recentapps")) {
                listener.onRecentPressed();
            }
        }
    }
}
