// Stand-in for the support library's fragment pager adapter (renamed API as the app calls it).
package a.b.g.a;

import android.view.ViewGroup;

public abstract class q {

    public final FragmentManager fragmentManager;

    public q(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract int getCount();

    public abstract d_2 getItem(int position);

    /** Adds page position's fragment into its page container (runs when the commit executes). */
    public void addPage(ViewGroup page, int position) {
        // getItem runs every time; the library reuses a fragment found by tag.
        fragmentManager.beginTransaction().add(page.getId(), getItem(position)).commit();
    }
}
