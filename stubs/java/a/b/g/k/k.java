// Stand-in for the support library's view drag helper (renamed API as the app calls it); vertical drags only.
package a.b.g.k;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class k {

    /** Decides what may be dragged and hears how it moves. */
    public abstract static class c_2 {
        /** Whether the child under the pointer may be captured. */
        public boolean b(View child, int pointerId) {
            // Defaults to false here, so a callback that does not override it captures nothing;
            // the library declares this check abstract.
            return false;
        }

        /** Vertical drag range of the child; 0 means it cannot be dragged vertically. */
        public int b(View child) {
            return 0;
        }

        /** Clamps the proposed top of the dragged child. */
        public int b(View child, int top, int dy) {
            // Passes the proposed top through; the library's default returns 0.
            return top;
        }

        /** The child moved to (left, top) by (dx, dy). */
        public void a(View changedView, int left, int top, int dx, int dy) {
        }

        /** The dragged child was let go with this velocity in px/s. */
        public void a(View releasedChild, float xvel, float yvel) {
        }
    }

    /**
     * Settles always take this long; the library derives the duration from distance and release
     * velocity.
     */
    private static final int SETTLE_MS = 300;

    private final ViewGroup parent;
    private final c_2 callback;
    private final int touchSlop;
    private final OverScroller scroller;
    private final VelocityTracker velocityTracker = VelocityTracker.obtain();
    private View candidate;
    private View captured;
    private boolean dragging;
    private boolean settling;
    private int pointerId;
    private float downY;
    private float lastY;

    private k(ViewGroup parent, float sensitivity, c_2 callback) {
        this.parent = parent;
        this.callback = callback;
        touchSlop = (int) (ViewConfiguration.get(parent.getContext()).getScaledTouchSlop() / sensitivity);
        scroller = new OverScroller(parent.getContext());
    }

    public static k a(ViewGroup parent, float sensitivity, c_2 callback) {
        return new k(parent, sensitivity, callback);
    }

    /** Whether the parent should take the gesture: true once a capturable child is dragged past the slop. */
    public boolean c(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) down(ev);
        velocityTracker.addMovement(ev);
        if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && candidate != null && Math.abs(ev.getY() - downY) > touchSlop
                    && callback.b(candidate) > 0) {
                capture(candidate);
            }
            lastY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            candidate = null;
        }
        return dragging;
    }

    /** Processes a touch event the parent received. */
    public void a(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            down(ev);
            if (candidate != null) capture(candidate);
        }
        velocityTracker.addMovement(ev);
        if (action == MotionEvent.ACTION_MOVE) {
            if (!dragging && candidate != null && Math.abs(ev.getY() - downY) > touchSlop) {
                capture(candidate);
            }
            if (dragging) moveBy((int) (ev.getY() - lastY));
            lastY = ev.getY();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                velocityTracker.computeCurrentVelocity(1000);
                // Velocities go out unclamped; the library clamps them to the system's fling
                // velocity limits.
                callback.a(captured, velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
            }
            candidate = null;
        }
    }

    /** Starts moving the captured child to finalTop (left stays); true when it has to move. */
    public boolean b(int finalLeft, int finalTop) {
        // Works at any time; the library throws IllegalStateException when settling is started
        // outside the release callback.
        int top = captured.getTop();
        settling = finalTop != top;
        if (settling) scroller.startScroll(captured.getLeft(), top, 0, finalTop - top, SETTLE_MS);
        return settling;
    }

    /** Advances the settle started by b(int, int); true while still settling. Callbacks are never deferred here. */
    public boolean a(boolean deferCallbacks) {
        if (!settling) return false;
        boolean more = scroller.computeScrollOffset();
        int y = scroller.getCurrY();
        int dy = y - captured.getTop();
        if (dy != 0) {
            captured.offsetTopAndBottom(dy);
            callback.a(captured, captured.getLeft(), y, 0, dy);
        }
        if (more && y == scroller.getFinalY()) {
            scroller.abortAnimation();
            more = false;
        }
        settling = more;
        return more;
    }

    private void down(MotionEvent ev) {
        scroller.abortAnimation();
        settling = false;
        dragging = false;
        captured = null;
        velocityTracker.clear();
        // Only the first pointer's coordinates are followed; the library also tracks further
        // pointers.
        pointerId = ev.getPointerId(0);
        downY = lastY = ev.getY();
        candidate = null;
        for (int i = parent.getChildCount() - 1; i >= 0 && candidate == null; i--) {
            View child = parent.getChildAt(i);
            if (ev.getX() >= child.getLeft() && ev.getX() < child.getRight()
                    && ev.getY() >= child.getTop() && ev.getY() < child.getBottom()) {
                candidate = child;
            }
        }
    }

    private void capture(View child) {
        if (callback.b(child, pointerId)) {
            captured = child;
            dragging = true;
        }
    }

    private void moveBy(int dy) {
        int oldTop = captured.getTop();
        int top = callback.b(captured, oldTop + dy, dy);
        if (top != oldTop) {
            captured.offsetTopAndBottom(top - oldTop);
            callback.a(captured, captured.getLeft(), top, 0, top - oldTop);
        }
    }
}
