/*
 * Re-exports the content_more layout resource id for this package.
 */
package app.shared.moreapps;

import in.talsara.edgelighting.R;

public final class LayoutRes {
    public static final int content_more = R.layout.content_more;
}
