/*
 * Gives RecyclerView grid items offsets for a fixed grid of three columns with 30-pixel spacing,
 * without outer edges.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 3;
    private int spacing = 30;
    private boolean includeEdge = false;

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;

        if (includeEdge) {
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;

            if (position < spanCount) outRect.top = spacing;
            outRect.bottom = spacing;
        } else {
            // Per column the left and right insets are 0 and 20, then 10 and 10, then 20 and 0, so
            // each gap between neighbours adds up to 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Only items below the first row get top spacing, which leaves no gap above the grid.
            if (position >= spanCount) outRect.top = spacing;
        }
    }
}
