// Stand-in for the support library's notification builder (renamed API as the app calls it).
package a.b.g.a;

import android.app.Notification;
import android.content.Context;
import android.widget.RemoteViews;

public class f0 {
    public Context context;
    public String channelId;
    public Notification N = new Notification();
    public CharSequence d;
    public CharSequence e;
    public int l;
    public String A;
    public g0 o;
    public RemoteViews F;

    public f0(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    /** Trims text longer than 5120 characters. */
    public CharSequence a(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }
}
