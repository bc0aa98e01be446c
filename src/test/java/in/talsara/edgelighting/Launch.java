/*
 * Starts MainActivity, then runs a loop: each queued service start goes to a service instance,
 * which is created the first time its class is named. Any starts that creation or delivery cause
 * are queued in turn until none are left. take tracks the running number of bound connections so
 * that the start entries Robolectric records for binds are skipped. It must be called after each
 * create and each onStartCommand so the count stays in step. Finally the window is drawn into a
 * bitmap and saved as a PNG.
 */
package in.talsara.edgelighting;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import in.talsara.edgelighting.ui.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part as Android would. Starts MainActivity, hands every service
 * start the app asks for to the service it names, prints what ran and writes the screen to
 * target/launch/main.png. Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1500dp-mdpi")
public class Launch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("started " + activity.getClass().getName());
        // One instance per class name, so repeated starts of the same service reach the same
        // object, as on a device.
        Map<String, Service> services = new HashMap<>();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Deque<Intent> starts = new ArrayDeque<>();
        // With a baseline of zero binds, the first take collects everything MainActivity's startup
        // asked for.
        int binds = take(app, starts, 0);
        int startId = 0;
        while (!starts.isEmpty()) {
            Intent intent = starts.poll();
            String name = intent.getComponent().getClassName();
            Service service = services.get(name);
            if (service == null) {
                // Class.forName resolves the intent's component class. asSubclass throws
                // ClassCastException if that class is not a Service.
                service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create().get();
                services.put(name, service);
                System.out.println("created " + name);
                // create can itself start or bind services, so those are collected before this
                // start is delivered.
                binds = take(app, starts, binds);
            }
            // startId grows by one per delivered start, numbering them as the system does.
            service.onStartCommand(intent, 0, ++startId);
            System.out.println("started " + name + " action=" + intent.getAction());
            binds = take(app, starts, binds);
        }
        View decor = activity.getWindow().getDecorView();
        // At mdpi one dp is one pixel, so the bitmap takes the decor view's size under the 400dp
        // by 1500dp configuration.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/launch/main.png");
        // Creates target/launch when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file.getAbsolutePath());
    }

    /**
     * Moves the service starts made since the last call into starts. Robolectric also lists each
     * bindService as a start; those come first in each step here and are dropped, as a bind to
     * a service that returns no binder starts nothing on a device.
     */
    static int take(ShadowApplication app, Deque<Intent> starts, int binds) {
        // Idling first runs whatever was posted to the main looper, so its starts and binds are
        // recorded before counting.
        ShadowLooper.idleMainLooper();
        int bound = app.getBoundServiceConnections().size();
        Intent intent;
        // skip starts at the number of new binds. For example, if binds was 1 and bound is now 3,
        // the first two intents dequeued are dropped and the rest are queued.
        for (int skip = bound - binds; (intent = app.getNextStartedService()) != null; skip--) {
            if (skip <= 0) starts.add(intent);
        }
        // The new total becomes the baseline for the next call.
        return bound;
    }
}
