// Stand-in for the networking library's VolleyError.
package d.a.c;

/** A failed request: an HTTP error status, or the I/O or parse failure that stopped it. */
public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
