/*
 * Binds mDlMain from the dl_main view in source, failing if it is absent or not a DrawerLayout;
 * unbind does nothing.
 */
package in.talsara.edgelighting.ui.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import in.talsara.edgelighting.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity_ViewBinding(MainActivity target, View source) {
    target.mDlMain = Utils.findRequiredViewAsType(source, R.id.dl_main, "field 'mDlMain'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
  }
}
