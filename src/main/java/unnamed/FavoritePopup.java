/*
 * A panel that lists the activities matching the launcher intent in a three-column grid. The
 * constructor inflates the layout, wires up the grid and the back button, starts a looping dots
 * animation and then starts AppLoadTask. The task queries the package manager off the main thread.
 * Its onPostExecute, back on the main thread, stops the animation, fills the shared apps list and
 * refreshes AppAdapter, which reads that list. Tapping an app launches it and then notifies
 * applicationStartedListener.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.assistive.assistivetouch.R;
import com.solteno.customui.RecyclerViewAnim;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites panel: a three-column grid of the launchable apps. A tap starts the app; the back
 * button returns to the menu.
 */
public final class FavoritePopup extends RelativeLayout {
    private final PackageManager packageManager;
    private final RecyclerViewAnim listView;
    private final ImageView loadingView;
    private final ObjectAnimator loadingAnimator;
    /**
     * Written only in onPostExecute on the main thread and read by AppAdapter, so the grid is
     * empty until loading ends.
     */
    private final List<ResolveInfo> apps = new ArrayList<>();
    /**
     * Either listener may be null, in which case the matching press skips its callback.
     */
    private PreviousPressListener previousPressListener;
    private ApplicationStartedListener applicationStartedListener;

    public FavoritePopup(final Context context) {
        super(context);
        packageManager = context.getPackageManager();
        LayoutInflater.from(context).inflate(R.layout.favorite_popup, this, true);
        listView = (RecyclerViewAnim) findViewById(R.id.favorite_list);
        listView.setLayoutManager(new GridLayoutManager(context, 3));
        listView.addItemDecoration(new GridSpacingItemDecoration());
        listView.setAdapter(new AppAdapter());
        findViewById(R.id.favorite_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes favorite_layout to identify this panel to the listener.
                if (previousPressListener != null) previousPressListener.onPreviousPress(R.id.favorite_layout);
            }
        });

        DotsLoadingDrawable dots = new DotsLoadingDrawable(new DotsLoadingDrawable.GoogleColors(context).colors);
        loadingView = (ImageView) findViewById(R.id.favorite_loading);
        loadingView.setImageDrawable(dots);
        // The dots are placed in onBoundsChange, which must run before the first level change.
        int size = Math.round(64 * getResources().getDisplayMetrics().density);
        // 64 dp in pixels. Example: density 2.0 gives 128.
        dots.setBounds(0, 0, size, size);
        // Animates the drawable's level across the full Drawable range of 0 to 10000 every 2
        // seconds, repeating until onPostExecute cancels it.
        loadingAnimator = ObjectAnimator.ofInt(dots, "level", 0, 10000);
        loadingAnimator.setDuration(2000);
        loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
        loadingAnimator.start();
        // The task is an inner class, so it holds this view until the query returns.
        new AppLoadTask().execute();
    }

    public void setOnPreviousPressListener(PreviousPressListener listener) {
        previousPressListener = listener;
    }

    public void setApplicationStartedListener(ApplicationStartedListener listener) {
        applicationStartedListener = listener;
    }

    interface PreviousPressListener {
        void onPreviousPress(int layoutId);
    }

    interface ApplicationStartedListener {
        void onApplicationPress();
    }

    final class AppLoadTask extends AsyncTask<Void, Void, List<ResolveInfo>> {
        @Override
        protected List<ResolveInfo> doInBackground(Void... voids) {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            return packageManager.queryIntentActivities(launcher, 0);
        }

        @Override
        protected void onPostExecute(List<ResolveInfo> result) {
            // Cancelling stops the endless repeat before the indicator is hidden.
            loadingAnimator.cancel();
            loadingView.setVisibility(GONE);
            // Clearing before adding replaces the list rather than appending to it.
            apps.clear();
            apps.addAll(result);
            // Needed because the adapter reads apps directly and learns of changes only through
            // this call.
            listView.getAdapter().notifyDataSetChanged();
        }
    }

    final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.favorite_item, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // final so that the click listener captures the app bound to this row.
            final ResolveInfo app = apps.get(position);
            ((ImageView) holder.itemView.findViewById(R.id.favorite_icon)).setImageDrawable(app.loadIcon(packageManager));
            ((TextView) holder.itemView.findViewById(R.id.favorite_label)).setText(app.loadLabel(packageManager));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Targets the exact component found by the query. NEW_TASK lets
                        // startActivity work from a context that is not an activity.
                        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                                .setClassName(app.activityInfo.packageName, app.activityInfo.name)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    } catch (Throwable t) {
                        Toast.makeText(getContext(), R.string.application_not_found, Toast.LENGTH_SHORT).show();
                    }
                    // Called whether or not the launch succeeded.
                    if (applicationStartedListener != null) applicationStartedListener.onApplicationPress();
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
