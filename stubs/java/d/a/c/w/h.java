// Stand-in for the networking library's JSON array request (renamed API as the app calls it).
package d.a.c.w;

import d.a.c.o;
import d.a.c.q;

import org.json.JSONArray;

public class h extends o<JSONArray> {
    private final q.b_2<JSONArray> listener;

    public h(String url, q.b_2<JSONArray> listener, q.a_2 errorListener) {
        super(url, errorListener);
        this.listener = listener;
    }

    @Override
    protected JSONArray parse(String body) throws Exception {
        return new JSONArray(body);
    }

    @Override
    protected void deliver(JSONArray response) {
        listener.onResponse(response);
    }
}
