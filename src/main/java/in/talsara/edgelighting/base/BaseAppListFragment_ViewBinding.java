/*
 * Wires a BaseAppListFragment to its layout. The constructor looks up the progress bar, app list
 * and tip text into the target's fields, and routes taps on the cancel and confirm buttons to the
 * target's methods.
 */
package in.talsara.edgelighting.base;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.ui.widget.PULSERecycleView;

public class BaseAppListFragment_ViewBinding implements Unbinder {
    public BaseAppListFragment_ViewBinding(final BaseAppListFragment target, View source) {
        // Each required lookup throws if the id is missing from source or the view has the wrong
        // type, and the message names the field or method.
        target.mPbLoadProgress = Utils.findRequiredViewAsType(source, R.id.pb_load_progress, "field 'mPbLoadProgress'", ProgressBar.class);
        target.mRvAppList = Utils.findRequiredViewAsType(source, R.id.rv_app_list, "field 'mRvAppList'", PULSERecycleView.class);
        target.mTvSettledTip = Utils.findRequiredViewAsType(source, R.id.tv_settled_tip, "field 'mTvSettledTip'", TextView.class);
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled.
        Utils.findRequiredView(source, R.id.fab_cancel, "method 'cancel'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        Utils.findRequiredView(source, R.id.fab_confirm, "method 'confirm'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
