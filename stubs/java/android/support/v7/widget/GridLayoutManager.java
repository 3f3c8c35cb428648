package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for the support library's GridLayoutManager: the number of items in a row.
 */
public class GridLayoutManager extends RecyclerView.LayoutManager {
    final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        // The span count is not checked here; the library throws for a span below 1.
        this.spanCount = spanCount;
    }
}
