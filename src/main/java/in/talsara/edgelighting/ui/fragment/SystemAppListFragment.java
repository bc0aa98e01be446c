/*
 * Supplies the app-list type value 0 to the shared base app-list fragment.
 */
package in.talsara.edgelighting.ui.fragment;

import in.talsara.edgelighting.base.BaseAppListFragment;

public class SystemAppListFragment extends BaseAppListFragment {

    @Override
    public int getAppListType() {
        return 0;
    }

}
