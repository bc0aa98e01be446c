// Stand-in for the support library's notification manager helper (renamed API as the app calls it).
package a.b.g.a;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

public class j0 {
    /** Packages of the enabled notification listeners. */
    public static Set<String> a(Context context) {
        Set<String> packages = new HashSet<>();
        // Reread on each call; the library caches the set until the setting changes.
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        if (listeners != null) {
            for (String flat : listeners.split(":")) {
                ComponentName name = ComponentName.unflattenFromString(flat);
                if (name != null) packages.add(name.getPackageName());
            }
        }
        return packages;
    }
}
