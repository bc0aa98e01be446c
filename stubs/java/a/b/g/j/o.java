// Stand-in for the support library's view compatibility helper (renamed API as the app calls it).
package a.b.g.j;

import android.view.View;

public class o {
    /** Invalidates the view on the next animation frame. */
    public static void y(View view) {
        view.postInvalidateOnAnimation();
    }
}
