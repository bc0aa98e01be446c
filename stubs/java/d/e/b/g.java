// Stand-in for the about-page library's page settings (renamed API as the app calls it).
package d.e.b;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the about page's settings and two entry lists: b adds to the links, each a overload adds
 * to the actions, and an intent given for either is started through the helper in b when clicked.
 */
public class g {

    // One link or action: icon, label and what a click does.
    static class Entry {
        final int icon;
        final int label;
        final View.OnClickListener click;

        Entry(int icon, int label, View.OnClickListener click) {
            this.icon = icon;
            this.label = label;
            this.click = click;
        }
    }

    public static class a_2 {
        public Context a_5;
        public h.a_2 b;
        public String c;
        public String d;
        public String f;
        public Drawable h;
        public Drawable i;
        public Drawable j;
        public float t = 18;
        public boolean u;
        public int v = 3;
        public int w_2 = 2;
        public boolean x;
        public boolean y;
        final List<Entry> links = new ArrayList<>();
        final List<Entry> actions = new ArrayList<>();

        public a_2(Context context) {
            a_5 = context;
            b = new h.a_2(context);
        }

        public void b(int icon, int label, Intent intent) {
            links.add(new Entry(icon, label, new h.a_2.a(b, intent)));
        }

        public void a(int icon, int label, Intent intent) {
            a(icon, label, new h.a_2.a(b, intent));
        }

        public void a(int icon, int label, View.OnClickListener click) {
            actions.add(new Entry(icon, label, click));
        }
    }
}
