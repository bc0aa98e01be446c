// Stand-in for the networking library's Response listeners (renamed API as the app calls it).
package d.a.c;

public final class q {
    private q() {
    }

    /** Receives a parsed response, on the main looper. */
    public interface b_2<T> {
        void onResponse(T response);
    }

    /** Receives a failure, on the main looper. */
    public interface a_2 {
        void onErrorResponse(VolleyError error);
    }
}
