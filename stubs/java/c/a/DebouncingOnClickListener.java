// Stand-in for the view-binding library's DebouncingOnClickListener.
package c.a;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Lets one click through per frame, across all such listeners: the first click posts a marker to
 * the main looper, and clicks are dropped while it is still queued.
 */
public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Runnable ENABLE = () -> { };

    @Override
    public final void onClick(View view) {
        if (!MAIN.hasCallbacks(ENABLE)) {
            MAIN.post(ENABLE);
            doClick(view);
        }
    }

    public abstract void doClick(View view);
}
