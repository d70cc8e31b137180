package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Special kind of FrameLayout to wrap a View and NOT call their dispatchRestoreInstanceState method
 */
final class ViewWrapper extends FrameLayout {

	private ViewWrapper(Context context) {
		super(context);
	}

	/**
	 * Create and add a given view into a ViewGroup. Save the original LayoutParams and set a MATCH_PARENT layout on the new parent
	 * 
	 * @param view
	 *            View to wrap
	 * @return The new parent for this view
	 */
	static ViewGroup wrapView(View view) {
		ViewWrapper wrapper = new ViewWrapper(view.getContext());
		// The wrapper takes over the view's original layout params, so the parent lays it out as
		// it did the view. If there are none, the wrapper keeps its defaults.
		ViewGroup.LayoutParams originalLayout = view.getLayoutParams();
		if (originalLayout != null) {
			wrapper.setLayoutParams(originalLayout);
		}
		view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		wrapper.addView(view);

		return wrapper;
	}

	@Override
	protected final void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
		// Restores only this wrapper's own state. The wrapped view's saved state in the container
		// is never handed down to it.
		dispatchThawSelfOnly(container);
	}

	@Override
	protected final void dispatchSaveInstanceState(SparseArray<Parcelable> container) {
		// Saves only this wrapper's own state, so wrapped children write nothing into the
		// container.
		dispatchFreezeSelfOnly(container);
	}
}
