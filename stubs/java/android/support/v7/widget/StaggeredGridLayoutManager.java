// Stand-in for the support library's StaggeredGridLayoutManager (renamed API as the app calls it).
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {

    private final int spanCount;

    public StaggeredGridLayoutManager(int spanCount) {
        this.spanCount = spanCount;
    }

    /** The span count. */
    public int T() {
        return spanCount;
    }
}
