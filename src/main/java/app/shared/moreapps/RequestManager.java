package app.shared.moreapps;

import android.content.Context;

import d.a.c.o;
import d.a.c.p;

/**
 * The app's one request queue; made once by the application, then reached through getInstance().
 */
public class RequestManager {

    public static RequestManager instance;
    public p p;

    public RequestManager(Context context) {
        instance = this;
        p = new p(context);
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public void addToRequestQueue(o request) {
        p.a(request);
    }
}
