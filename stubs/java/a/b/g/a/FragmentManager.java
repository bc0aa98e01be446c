// Stand-in for the support library's FragmentManager: a thin wrapper of the platform one.
package a.b.g.a;

import android.app.FragmentTransaction;

public class FragmentManager {

    public final android.app.FragmentManager platform;

    public FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public FragmentTransaction beginTransaction() {
        return platform.beginTransaction();
    }
}
