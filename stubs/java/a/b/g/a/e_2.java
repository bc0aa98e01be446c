// Stand-in for the support library's FragmentActivity (renamed API as the app calls it).
package a.b.g.a;

import android.app.Activity;

public class e_2 extends Activity {

    public FragmentManager getSupportFragmentManager() {
        // A new wrapper each call; the library returns one manager.
        return new FragmentManager(getFragmentManager());
    }
}
