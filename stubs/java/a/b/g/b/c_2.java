// Stand-in for the support library's local broadcast manager (renamed API as the app calls it).
package a.b.g.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one application-wide list of receivers with their filters, and posts each matching
 * broadcast to the main looper.
 */
public class c_2 {
    private static c_2 instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Pair<BroadcastReceiver, IntentFilter>> receivers = new ArrayList<>();

    private c_2(Context context) {
        this.context = context;
    }

    public static synchronized c_2 a(Context context) {
        if (instance == null) instance = new c_2(context.getApplicationContext());
        return instance;
    }

    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.add(new Pair<>(receiver, filter));
    }

    public synchronized void a(BroadcastReceiver receiver) {
        receivers.removeIf(entry -> entry.first == receiver);
    }

    /** Delivers the intent on the main looper to every receiver whose filter matches; false when none does. */
    public synchronized boolean a(Intent intent) {
        String type = intent.resolveTypeIfNeeded(context.getContentResolver());
        List<BroadcastReceiver> targets = new ArrayList<>();
        for (Pair<BroadcastReceiver, IntentFilter> entry : receivers) {
            if (entry.second.match(intent.getAction(), type, intent.getScheme(), intent.getData(),
                    intent.getCategories(), "c_2") >= 0) {
                targets.add(entry.first);
            }
        }
        for (BroadcastReceiver receiver : targets) {
            // Each delivery is posted now, so a receiver unregistered before it runs still gets
            // the intent in this stub; the support library's manager skips such receivers.
            handler.post(() -> receiver.onReceive(context, intent));
        }
        return !targets.isEmpty();
    }
}
