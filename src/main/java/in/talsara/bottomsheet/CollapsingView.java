package in.talsara.bottomsheet;

import a.b.g.j.o;
import a.b.g.k.k;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import app.ids.ViewIds;

/**
 * A custom {@link FrameLayout} that can be collapsed/minimize with a specific animation.
 */
public class CollapsingView extends FrameLayout {

    /**
     * Created in onAttachedToWindow; computeScroll and both touch handlers dereference it, so they
     * must not run before the view is attached.
     */
    public k dragHelper;
    public int viewHeight;
    public boolean dragEnabled = true;
    public int collapseThreshold;
    public CollapseListener listener;

    /**
     * Class constructor taking only a context.
     *
     * @param context The context.
     */
    public CollapsingView(Context context) {
        super(context);
    }

    /**
     * Class constructor taking only a {@link AttributeSet}.
     *
     * @param context The Context the view is running in, through which it can
     *                access the current theme, resources, etc.
     * @param attrs   The attributes of the XML tag that is inflating the view.
     */
    public CollapsingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Class constructor taking a {@link AttributeSet} and a default style attribute.
     *
     * @param context      The Context the view is running in, through which it can
     *                     access the current theme, resources, etc.
     * @param attrs        The attributes of the XML tag that is inflating the view.
     * @param defStyleAttr An attribute in the current theme that contains a
     *                     reference to a style resource that supplies default values for
     *                     the view. Can be 0 to not look for defaults.
     */
    public CollapsingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set whether this {@link CollapsingView} can collapse/drag itself or not.
     *
     * @param dragEnabled Pass true to the collapse/drag the sheet.
     */
    public void setDragEnabled(boolean dragEnabled) {
        this.dragEnabled = dragEnabled;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScroll runs on each draw pass, so this check repeats every frame until
        // dragHelper.a(true) returns false.
        if (dragHelper.a(true)) {
            o.y(this);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new helper is built on every attach, so each attach starts with fresh drag state.
        dragHelper = k.a(this, 0.8f, new DragCallback());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.c(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        // Half the height, e.g. h = 1200 gives a threshold of 600.
        collapseThreshold = viewHeight / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.a(event);
        // Always consumes the event so the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * Sets a listener to receive events of collapsing the {@link CollapsingView}.
     *
     * @param listener The callback that the consumer implements to know when the sheet is collapsing.
     */
    public void setCollapseListener(CollapseListener listener) {
        this.listener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when the {@link CollapsingView} collapsing.
     */
    public interface CollapseListener {
    }

    public class DragCallback extends k.c_2 {

        @Override
        public boolean b(View child, int pointerId) {

            // With dragging disabled no child can be captured.
            if (!dragEnabled) {
                return false;
            } else if (child instanceof LinearLayout && child.getId() == ViewIds.container) {

                // Get the scrollable child view to check its current scrolling position.
                GridView gridView = child.findViewById(ViewIds.grid);

                if (gridView != null) {
                    // Only capture while the grid is scrolled to the top, so downward swipes
                    // scroll the grid first and drag the sheet only after that.
                    return !gridView.canScrollVertically(-1);
                }
            }
            // Other children, or a container without a grid, can always be dragged.
            return true;
        }

        @Override
        public int b(View child) {
            return getMeasuredHeight();
        }

        @Override
        public void a(View changedView, int left, int top, int dx, int dy) {
            // Runs on every position change at or below the bottom edge, so a dismiss may be
            // requested more than once. The listener must be a BottomSheet or the cast throws.
            if (top >= viewHeight && listener != null) {
                // The listener is the sheet dialog itself; dismiss it once fully collapsed.
                BottomSheet sheet = (BottomSheet) listener;
                if (sheet.getWindow() != null && sheet.getWindow().getDecorView() != null) {
                    sheet.getWindow().getDecorView().post(sheet.dismissRunnable);
                } else {
                    sheet.dismissReason = -4;
                    sheet.dismiss();
                }
            }
        }

        @Override
        public void a(View releasedChild, float xvel, float yvel) {
            // A fast downward release closes regardless of position. Otherwise it settles by
            // position, e.g. with height 1200 a slow release at top 500 reopens and one at 700
            // closes.
            if (yvel >= 800) {
                dragHelper.b(releasedChild.getLeft(), viewHeight);
            } else if (releasedChild.getTop() < collapseThreshold) {
                dragHelper.b(releasedChild.getLeft(), 0);
            } else {
                dragHelper.b(releasedChild.getLeft(), viewHeight);
            }
            invalidate();
        }

        @Override
        public int b(View child, int top, int dy) {
            // Stops the child from moving above the top edge; there is no lower limit.
            return (top <= 0) ? 0 : top;
        }
    }
}
