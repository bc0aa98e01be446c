/*
 * Supplies the app-list type value 1 to the shared base app-list fragment.
 */
package in.talsara.edgelighting.ui.fragment;

import in.talsara.edgelighting.base.BaseAppListFragment;

public class UserAppListFragment extends BaseAppListFragment {

    @Override
    public int getAppListType() {
        return 1;
    }

}
