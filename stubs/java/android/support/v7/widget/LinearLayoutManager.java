// Stand-in for the support library's LinearLayoutManager (renamed API as the app calls it); the
// list is always vertical, top to bottom.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }

    /**
     * Both arguments are ignored, unlike the support class, which honours orientation and reverse
     * layout.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    }

    /** Position of the last row on screen, or -1 when none is. */
    public int S() {
        for (int i = recyclerView.rows.getChildCount() - 1; i >= 0; i--) {
            if (recyclerView.onScreen(recyclerView.rows.getChildAt(i))) {
                return i;
            }
        }
        return -1;
    }
}
