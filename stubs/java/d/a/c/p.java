// Stand-in for the networking library's RequestQueue (renamed API as the app calls it).
package d.a.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests one at a time on a background thread and hands each result or failure to its
 * listener on the main looper.
 */
public class p {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    public p(Context context) {
    }

    /** Adds a request to the queue. */
    public void a(o<?> request) {
        worker.execute(() -> run(request));
    }

    private <T> void run(o<T> request) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                int status = connection.getResponseCode();
                if (status >= 400) {
                    throw new VolleyError("HTTP " + status + " " + connection.getResponseMessage());
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                T response = request.parse(body);
                main.post(() -> request.deliver(response));
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            VolleyError error = e instanceof VolleyError ? (VolleyError) e : new VolleyError(e);
            main.post(() -> request.errorListener.onErrorResponse(error));
        }
    }
}
