// Stand-in for the support library's StaggeredGridLayoutManager (renamed API as the app calls it).
package android.support.v7.widget;

import java.util.Arrays;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /** The span count. */
    public int T() {
        return spanCount;
    }

    /**
     * Fills into with the last position on screen in each span, or -1; items go to the spans in
     * turn, the list being one column here.
     */
    public int[] findLastVisibleItemPositions(int[] into) {
        Arrays.fill(into, -1);
        for (int i = 0; i < recyclerView.rows.getChildCount(); i++) {
            if (recyclerView.onScreen(recyclerView.rows.getChildAt(i))) {
                into[i % spanCount] = i;
            }
        }
        return into;
    }
}
