/*
 * Pages one appType's rows from the table into an AppListAdapter, twenty at a time in title order,
 * loading each icon on the spot; the recycler view's load-more callback asks for each further
 * page. Toggles made in the list wait in the adapter's colorOverrides until confirm writes them
 * and broadcasts the enable-state action, or cancel drops them. onResume refreshes the
 * long-pressed row, which the colour screen may have changed.
 */
package in.talsara.edgelighting.base;

import a.b.g.a.d_2;
import a.b.g.b.c_2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.about.AppListAdapter;
import app.display.ScreenUtils;
import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;
import app.edge.model.EdgeBitmapItem;

import butterknife.ButterKnife;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.model.AppInfoDao;
import in.talsara.edgelighting.ui.widget.PULSERecycleView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists the table's apps of one type, a page at a time, and saves the states toggled in the list.
 */
public abstract class BaseAppListFragment extends d_2 implements PULSERecycleView.LoadStateListener {

    /**
     * Rows per query; a page shorter than this marks the end of the list.
     */
    public static final int PAGE_SIZE = 20;

    public ProgressBar mPbLoadProgress;
    public PULSERecycleView mRvAppList;
    public TextView mTvSettledTip;

    public AppListAdapter adapter;
    // Rows read so far, the offset of the next page.
    public int loadedCount = 0;

    /**
     * The appType of the rows listed: 1 user apps, 0 system apps.
     */
    public abstract int getAppListType();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_app_list, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The first page loads as soon as the adapter and listener are in place.
     */
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        adapter = new AppListAdapter(m());
        mRvAppList.setLayoutManager(new LinearLayoutManager(m()));
        mRvAppList.setAdapter(adapter);
        mRvAppList.setLoadStateListener(this);
        onLoadMore();
    }

    /**
     * Back from the colour screen, the long-pressed row's item is read again from the table, so
     * its swatches show the saved colours and confirm stores its toggle over the current row.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter.longPressPosition < adapter.apps.size()) {
            EdgeBitmapItem item = adapter.apps.get(adapter.longPressPosition);
            // load by id returns the row as it is stored now, so the item picks up colours saved
            // by AppConfigActivity.
            item.source = dao().load(item.source.id);
            item.mixedColorOne = item.source.mixedColorOne;
            item.mixedColorTwo = item.source.mixedColorTwo;
            item.mixedColorThree = item.source.mixedColorThree;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the next page, ordered by title, on the calling thread.
     */
    @Override
    public void onLoadMore() {
        mRvAppList.setIsLoadingData(true);
        mPbLoadProgress.setVisibility(View.VISIBLE);
        // Id breaks ties between equal titles, so pages cut at fixed offsets neither repeat nor
        // skip a row.
        List<AppInfo> rows = dao().queryBuilder()
                .where(AppInfoDao.Properties.AppType.eq(getAppListType()))
                .orderAsc(AppInfoDao.Properties.Title, AppInfoDao.Properties.Id)
                .limit(PAGE_SIZE).offset(loadedCount).list();
        // With 45 rows the loads return 20, 20 and 5, leaving loadedCount at 45, and the short
        // last page sets noMoreData; with exactly 40, a third load returns none and sets it then.
        loadedCount += rows.size();
        List<EdgeBitmapItem> items = new ArrayList<>();
        for (AppInfo row : rows) {
            items.add(new EdgeBitmapItem(row, loadIcon(m(), row.packageName)));
        }
        adapter.addApps(items);
        mRvAppList.noMoreData = rows.size() < PAGE_SIZE;
        // The tip shows only when nothing has loaded at all.
        mTvSettledTip.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        mPbLoadProgress.setVisibility(View.GONE);
        mRvAppList.setIsLoadingData(false);
    }

    /**
     * The app's icon at icon size, or the platform's default icon once the app is gone.
     */
    public static Bitmap loadIcon(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            return ScreenUtils.createIconBitmap(context, pm.getApplicationIcon(packageName));
        } catch (PackageManager.NameNotFoundException e) {
            return ScreenUtils.createIconBitmap(context, pm.getDefaultActivityIcon());
        }
    }

    public AppInfoDao dao() {
        return DaoManager.getInstance(m()).daoSession.getAppInfoDao();
    }

    /**
     * Saves each toggled state to its row and tells the service to reload its enabled apps.
     */
    public void confirm() {
        // Each entry maps a listed item to its new enableState; the displayed item and its stored
        // row both take it, and the row is written by its id.
        for (Map.Entry<EdgeBitmapItem, Integer> toggle : adapter.colorOverrides.entrySet()) {
            EdgeBitmapItem item = toggle.getKey();
            item.enableState = item.source.enableState = toggle.getValue();
            dao().update(item.source);
        }
        // Cleared after writing, so a second confirm does not write the same toggles again.
        adapter.colorOverrides.clear();
        // The action matches the one AppStateReceiver listens for, which makes the service reload
        // its configs.
        c_2.a(m()).a(new Intent("in.talsara.edgelighting.ACTION_APP_ENABLE_STATE_CHANGED"));
    }

    public void cancel() {
        // Nothing was written, so dropping the pending toggles is all that is needed before
        // rebinding.
        adapter.colorOverrides.clear();
        adapter.notifyDataSetChanged();
    }
}
