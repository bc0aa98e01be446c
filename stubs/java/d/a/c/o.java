// Stand-in for the networking library's Request (renamed API as the app calls it).
package d.a.c;

/** A GET of url whose body is parsed into T and handed to a listener. */
public abstract class o<T> {
    public final String url;
    public final q.a_2 errorListener;
    /** Keep the response (cache flag); stored only. */
    public boolean j;

    public o(String url, q.a_2 errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Runs on the queue's worker thread. */
    protected abstract T parse(String body) throws Exception;

    /** Runs on the main looper. */
    protected abstract void deliver(T response);
}
