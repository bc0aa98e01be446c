/*
 * Robolectric tests of MoreActivity against a real HTTP server on the loopback address. start
 * serves one status and body at /apps.json, points the static MoreActivity.url there and only then
 * builds the activity. Results arrive asynchronously, so await polls while running the main
 * looper, and stop shuts the server down after each test. One test checks that good entries become
 * rows, that a bad one gives a single toast and that taps open or fail to open a market link; the
 * other checks the toast and the empty list for a server error.
 */
package in.talsara.moreapps;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Toast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

    HttpServer server;

    MoreActivity start(int status, String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/apps.json", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The length sent is the UTF-8 byte count, so it matches the bytes written even for
            // non-ASCII text.
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The field is static, so it has to be set before the activity is built, and each test
        // overwrites it.
        MoreActivity.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/apps.json";
        return Robolectric.buildActivity(MoreActivity.class).setup().get();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms, about 5 seconds; each round runs the tasks queued on the
        // main looper, and the final assert fails the test on timeout.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void listsGoodEntriesSkipsBadOneAndOpensStore() throws Exception {
        // The middle entry lacks icon_url, and the test expects that entry alone to be skipped
        // with one toast while the other two become rows.
        MoreActivity activity = start(200, "[{\"icon_url\":\"http://127.0.0.1/a.png\",\"title\":\"App One\",\"package_\":\"com.one\"},"
                + "{\"title\":\"Broken\",\"package_\":\"com.broken\"},"
                + "{\"icon_url\":\"http://127.0.0.1/b.png\",\"title\":\"App Two\",\"package_\":\"com.two\"}]");
        ViewGroup rows = (ViewGroup) activity.recyclerView.getChildAt(0);
        await(() -> rows.getChildCount() == 2);

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to load"));
        assertEquals(1, ShadowToast.shownToastCount());
        rows.getChildAt(1).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.two", store.getDataString());

        // From here Robolectric makes startActivity throw when no activity can handle the intent,
        // so this click takes the failure path.
        shadowOf(activity.getApplication()).checkActivities(true);
        rows.getChildAt(0).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to open"));
    }

    /** Toast text null is shown empty, as a device does for a target SDK under 30; ShadowToast would throw. */
    @Implements(Toast.class)
    public static class NullTextToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            return ShadowToast.makeText(context, text == null ? "" : text, duration);
        }
    }

    @Test
    @Config(shadows = NullTextToast.class)
    public void serverErrorShowsToast() throws Exception {
        MoreActivity activity = start(500, "oops");
        await(() -> ShadowToast.shownToastCount() == 1);

        // The HTTP 500 comes as a ServerError, which has no message.
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.recyclerView.getChildAt(0)).getChildCount());
    }
}
