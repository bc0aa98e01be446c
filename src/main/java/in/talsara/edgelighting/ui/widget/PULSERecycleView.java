/*
 * Fires a load-more callback when the list has scrolled near its end. The owner sets a
 * LoadStateListener and toggles isLoadingData and noMoreData. While a load is running or after
 * noMoreData is set, the check in g requests nothing more. dispatchLoadMore triggers a load
 * directly, whatever those flags say.
 */
package in.talsara.edgelighting.ui.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

public class PULSERecycleView extends RecyclerView {
    public LoadStateListener loadStateListener;

    public boolean isLoadingData = false;
    public boolean noMoreData = false;

    public PULSERecycleView(Context context) {
        this(context, null);
    }

    public PULSERecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PULSERecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void dispatchLoadMore() {
        if (loadStateListener != null) {
            loadStateListener.onLoadMore();
        }
    }

    @Override
    public void g(int state) {
        super.g(state);
        // With no listener, or with a load already running, the position check is skipped
        // entirely.
        if (loadStateListener == null || isLoadingData) {
            return;
        }

        final LayoutManager layoutManager = getLayoutManager();
        int lastVisibleItemPosition;
        if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) layoutManager).S();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span. The array is sized by T(), and
            // findMax keeps the largest entry.
            int[] lastpositions = new int[((StaggeredGridLayoutManager) layoutManager).T()];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastpositions);
            lastVisibleItemPosition = findMax(lastpositions);
        } else {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).S();
        }

        // Loads when the last visible position comes within 12 of j(); for example, a j() of 50
        // triggers from position 38. This holds only if e() is above zero and below j() and
        // noMoreData is false.
        if (layoutManager.e() > 0 && (lastVisibleItemPosition) >=
                getLayoutManager().j() - 12
                && getLayoutManager().j() > layoutManager.e()
                && !noMoreData) {
            if (loadStateListener != null) {
                loadStateListener.onLoadMore();
            }
        }
    }

    private int findMax(int[] lastPositions) {
        // Expects at least one entry, since the first element seeds the maximum.
        int max = lastPositions[0];
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }


    public interface LoadStateListener {
        void onLoadMore();
    }

    public void setIsLoadingData(boolean value) {
        this.isLoadingData = value;
    }

    public void setLoadStateListener(LoadStateListener loadStateListener) {
        this.loadStateListener = loadStateListener;
    }
}
