// Stand-in for the support library's ViewPager: full-width pages side by side that snap on release.
package android.support.v4.view;

import a.b.g.a.q;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ViewPager extends HorizontalScrollView {

    private final LinearLayout pages;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        pages = new LinearLayout(context);
        addView(pages, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** One container (with a generated id) per page; the adapter puts each page's fragment in it. */
    public void setAdapter(q adapter) {
        pages.removeAllViews();
        // Creates all pages at once; the library keeps only those next to the current one by
        // default.
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            pages.addView(page, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT));
            adapter.addPage(page, i);
        }
    }

    public void setCurrentItem(int item) {
        smoothScrollTo(item * getWidth(), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && getWidth() > 0) {
            // Picks the nearest page by scroll position only; the library also weighs fling
            // velocity.
            setCurrentItem(Math.round((float) getScrollX() / getWidth()));
        }
        return handled;
    }
}
