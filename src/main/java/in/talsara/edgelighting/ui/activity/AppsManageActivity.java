/*
 * Shows two app-list fragments, user apps then system apps, in a ViewPager. initViews styles the
 * toolbar, builds the fragment list and attaches an AppsPagerAdapter that reads that list.
 * mToolbar and mVpAppFragmentContainer must already be set, which AppsManageActivity_ViewBinding
 * does, before initViews runs.
 */
package in.talsara.edgelighting.ui.activity;

import a.b.g.a.FragmentManager;
import a.b.g.a.d_2;
import a.b.g.a.q;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.about.listeners.base.BaseActivity;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.base.BaseAppListFragment;
import in.talsara.edgelighting.ui.fragment.SystemAppListFragment;
import in.talsara.edgelighting.ui.fragment.UserAppListFragment;

import java.util.ArrayList;
import java.util.List;

public class AppsManageActivity extends BaseActivity {

    public View mToolbar;
    public ViewPager mVpAppFragmentContainer;

    public BaseAppListFragment userAppsFragment;
    public BaseAppListFragment systemAppsFragment;
    public List<BaseAppListFragment> fragments;
    public FragmentManager fragmentManager;
    public AppsPagerAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, AppsManageActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_apps_manager;
    }

    @Override
    public void initViews() {
        mToolbar.setBackgroundColor(getColor(R.color.colorPrimary));
        ((TextView) mToolbar.findViewById(R.id.tv_title)).setText(getString(R.string.application_manager));
        userAppsFragment = new UserAppListFragment();
        systemAppsFragment = new SystemAppListFragment();
        // The order of adds fixes the page order: position 0 is user apps, position 1 is system
        // apps.
        fragments = new ArrayList<>(2);
        fragments.add(userAppsFragment);
        fragments.add(systemAppsFragment);
        fragmentManager = getSupportFragmentManager();
        adapter = new AppsPagerAdapter(fragmentManager);
        // The list must be filled before this call, because the adapter reads it directly.
        mVpAppFragmentContainer.setAdapter(adapter);

    }

    /**
     * Wired to the iv_back click by the view binding.
     */
    public void back() {
        finish();
    }

    /**
     * Reads the outer fragments list on every call, so getCount is 2 and getItem returns the same
     * fragment instances each time.
     */
    public class AppsPagerAdapter extends q {

        public AppsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public d_2 getItem(int position) {
            return fragments.get(position);
        }
    }
}
