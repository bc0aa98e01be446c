// Stand-in for the support library's RecyclerView (renamed API as the app calls it): a vertical
// scrolling list holding one bound row per adapter item.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {

    final LinearLayout rows;
    Adapter<?> adapter;
    private LayoutManager layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> adapter) {
        this.adapter = adapter;
        // A null adapter throws here, whereas the support RecyclerView accepts null to clear the
        // list.
        adapter.recyclerView = this;
        adapter.fill(rows);
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        layoutManager.recyclerView = this;
    }

    public LayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        g(0);
    }

    /** Scroll state hook; here called with 0 after every change of the scroll position. */
    public void g(int state) {
    }

    /** Whether row is at least partly inside the visible part of the list. */
    boolean onScreen(View row) {
        int top = rows.getTop() + row.getTop();
        return row.getHeight() > 0 && top + row.getHeight() > getScrollY() && top < getScrollY() + getHeight();
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Rebuilds the rows of the list this adapter is set on (none yet: nothing to do). */
        public void notifyDataSetChanged() {
            if (recyclerView != null) {
                fill(recyclerView.rows);
            }
        }

        public void notifyItemInserted(int position) {
            // Rebuilds and rebinds every row instead of inserting only the new one.
            notifyDataSetChanged();
        }

        private void fill(LinearLayout rows) {
            rows.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                // Every row is created and bound at once, all with view type 0: getItemViewType is
                // never asked and no holder is recycled, unlike the support RecyclerView.
                VH holder = onCreateViewHolder(rows, 0);
                onBindViewHolder(holder, i);
                rows.addView(holder.itemView);
            }
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {

        RecyclerView recyclerView;

        /** Number of rows now on screen. */
        public int e() {
            int shown = 0;
            for (int i = 0; i < recyclerView.rows.getChildCount(); i++) {
                if (recyclerView.onScreen(recyclerView.rows.getChildAt(i))) {
                    shown++;
                }
            }
            return shown;
        }

        /** Number of items in the adapter. */
        public int j() {
            return recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }
    }
}
