package in.talsara.edgelighting.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.a_2;
import c.a.b_2;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.ui.widget.PULSERecycleView;

public class BaseAppListFragment_ViewBinding implements Unbinder {
    public BaseAppListFragment_ViewBinding(final BaseAppListFragment target, View source) {
        // Target fields are written directly from this class, so they must not be private.
        target.mPbLoadProgress = b_2.b(source, R.id.pb_load_progress, "field 'mPbLoadProgress'", ProgressBar.class);
        target.mRvAppList = b_2.b(source, R.id.rv_app_list, "field 'mRvAppList'", PULSERecycleView.class);
        target.mTvSettledTip = b_2.b(source, R.id.tv_settled_tip, "field 'mTvSettledTip'", TextView.class);
        // These listeners capture target, keeping the fragment reachable for as long as the views
        // hold them.
        b_2.a(source, R.id.fab_cancel, "method 'cancel'").setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.cancel();
            }
        });
        b_2.a(source, R.id.fab_confirm, "method 'confirm'").setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.confirm();
            }
        });
    }
}
