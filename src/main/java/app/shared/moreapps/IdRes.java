/*
 * Re-exports the toolbar and recycler view resource ids for this package.
 */
package app.shared.moreapps;

import in.talsara.edgelighting.R;

public final class IdRes {
    public static final int toolbar = R.id.toolbar;
    public static final int recycler_view = R.id.recycler_view;
}
