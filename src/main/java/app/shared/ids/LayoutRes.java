/*
 * Re-exports the main fragment's layout resource id under this package.
 */
package app.shared.ids;

import in.talsara.edgelighting.R;

public final class LayoutRes {
    public static final int ea_main_fragment = R.layout.ea_main_fragment;
}
