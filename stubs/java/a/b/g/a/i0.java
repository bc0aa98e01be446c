// Stand-in for the support library's notification action-extras helper (renamed API as the app calls it).
package a.b.g.a;

import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class i0 {
    /** Index -> extras of each action that has them, or null when none has. */
    public static SparseArray<Bundle> a(List<Bundle> extras) {
        SparseArray<Bundle> result = null;
        for (int i = 0; i < extras.size(); i++) {
            if (extras.get(i) != null) {
                if (result == null) result = new SparseArray<>();
                result.put(i, extras.get(i));
            }
        }
        return result;
    }
}
