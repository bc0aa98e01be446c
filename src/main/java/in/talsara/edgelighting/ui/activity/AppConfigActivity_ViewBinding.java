/*
 * Butter Knife binding for AppConfigActivity: the constructor finds each required view in source
 * by id, stores it in the activity's fields, and wires clicks to activity methods. A missing id
 * makes the lookup fail, and the quoted text names the field or method in the error, so the layout
 * and the activity must match. DebouncingOnClickListener ignores further clicks briefly after one
 * is handled. unbind does nothing, so fields and listeners stay set.
 */
package in.talsara.edgelighting.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.ui.widget.LinearGradientView;

public class AppConfigActivity_ViewBinding implements Unbinder {
  public AppConfigActivity_ViewBinding(final AppConfigActivity target, View source) {
    View view;
    // Each of the three mixed-color images is both stored as a field and used as a click target;
    // the one view variable is reused for every lookup.
    view = Utils.findRequiredView(source, R.id.iv_mixed_color_1, "field 'mIvMixedColorOne' and method 'clickMixedColorOne'");
    target.mIvMixedColorOne = Utils.castView(view, R.id.iv_mixed_color_1, "field 'mIvMixedColorOne'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMixedColorOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mixed_color_2, "field 'mIvMixedColorTwo' and method 'clickMixedColorTwo'");
    target.mIvMixedColorTwo = Utils.castView(view, R.id.iv_mixed_color_2, "field 'mIvMixedColorTwo'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMixedColorTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mixed_color_3, "field 'mIvMixedColorThree' and method 'clickMixedColorThree'");
    target.mIvMixedColorThree = Utils.castView(view, R.id.iv_mixed_color_3, "field 'mIvMixedColorThree'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickMixedColorThree();
      }
    });
    // These views are stored only, with no click handler; castView checks that each has the
    // expected type.
    target.mIvAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_app_icon, "field 'mIvAppIcon'", ImageView.class);
    target.mTvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'mTvAppName'", TextView.class);
    target.mGradientView = Utils.findRequiredViewAsType(source, R.id.lgv_mixed_colors_preview, "field 'mGradientView'", LinearGradientView.class);
    target.mLlAppIconHead = Utils.findRequiredViewAsType(source, R.id.ll_app_icon_head, "field 'mLlAppIconHead'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    // The back, cancel and confirm views are not kept in fields; only their clicks are routed to
    // the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.confirm();
      }
    });
  }

  /**
   * Empty, so unbinding leaves the activity's view fields and click listeners in place.
   */
  @Override
  public void unbind() {
  }
}
