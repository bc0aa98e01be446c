// Stand-in for the support library's GridLayoutManager; here a grid of one column.
package android.support.v7.widget;

import android.content.Context;

/**
 * Always one column, unlike the support multi-span grid.
 */
public class GridLayoutManager extends LinearLayoutManager {

    public GridLayoutManager(Context context) {
        super(context);
    }
}
