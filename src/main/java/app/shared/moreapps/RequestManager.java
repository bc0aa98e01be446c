/*
 * Holds one Volley request queue; constructing a RequestManager also publishes it as the shared
 * instance.
 */
package app.shared.moreapps;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one request queue; made once by the application, then reached through getInstance().
 */
public class RequestManager {

    public static RequestManager instance;
    public RequestQueue requestQueue;

    public RequestManager(Context context) {
        instance = this;
        requestQueue = Volley.newRequestQueue(context);
    }

    /**
     * Returns null until a RequestManager is constructed, and the latest one after that.
     */
    public static RequestManager getInstance() {
        return instance;
    }

    public void addToRequestQueue(Request<?> request) {
        requestQueue.add(request);
    }
}
