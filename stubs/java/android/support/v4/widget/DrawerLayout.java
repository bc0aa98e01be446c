// Stand-in for the support library's DrawerLayout: a plain FrameLayout.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Lays out as a plain FrameLayout: children with a start or end layout_gravity are stacked in
 * place, not slid in as edge drawers as in the support DrawerLayout.
 */
public class DrawerLayout extends FrameLayout {

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
