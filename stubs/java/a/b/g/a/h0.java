// Stand-in for the support library's notification assembler (renamed API as the app calls it).
package a.b.g.a;

import android.app.Notification;
import android.os.Bundle;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.List;

public class h0 {
    public f0 b;
    public Notification.Builder a_5;
    public RemoteViews c;
    public RemoteViews d;
    public RemoteViews h;
    public Bundle f = new Bundle();
    public int g;
    public List<Bundle> e = new ArrayList<>();

    public h0(f0 b) {
        this.b = b;
        Notification n = b.N;
        // Copies only these fields; the library's builder also carries over actions, extras,
        // sound, content intent and more.
        a_5 = new Notification.Builder(b.context, b.channelId)
                .setWhen(n.when)
                .setSmallIcon(n.icon)
                .setContentTitle(b.d)
                .setContentText(b.e)
                .setPriority(b.l)
                .setCategory(b.A)
                .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        c = b.F;
    }

    /** Clears sound and vibration from the built notification. */
    public void a(Notification n) {
        n.sound = null;
        n.vibrate = null;
        n.defaults &= ~(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
    }
}
