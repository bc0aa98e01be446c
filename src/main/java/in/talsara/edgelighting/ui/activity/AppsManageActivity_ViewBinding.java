/*
 * Binds AppsManageActivity's pager and toolbar fields from source and routes iv_back clicks to
 * back through a debouncing listener; a missing id makes the lookup fail, and unbind does nothing.
 */
package in.talsara.edgelighting.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.talsara.edgelighting.R;

public class AppsManageActivity_ViewBinding implements Unbinder {
  public AppsManageActivity_ViewBinding(final AppsManageActivity target, View source) {
    View view;
    target.mVpAppFragmentContainer = Utils.findRequiredViewAsType(source, R.id.vp_app_fragment_container, "field 'mVpAppFragmentContainer'", ViewPager.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
