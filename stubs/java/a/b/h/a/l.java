// Stand-in for the support library's AppCompatActivity (renamed API as the app calls it).
package a.b.h.a;

import a.b.g.a.e_2;

import android.support.v7.widget.Toolbar;

public class l extends e_2 {

    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the activity has none. */
    public a l() {
        // A new wrapper each call; the library keeps one action bar object.
        return getActionBar() == null ? null : new a(getActionBar());
    }
}
