/*
 * Drives LocalControllerService by hand. Each test starts it with a settings action as the app
 * would, delivers the recorded intent to a single service instance, and checks the windows,
 * notifications, service starts and broadcasts that follow. The static state of the corner
 * manager, the controller and its cache, the DAO and the notification listener is reset before
 * every test, because it outlives a Robolectric test. Helpers find overlay views through the
 * window manager shadow and render them to bitmaps, so colours can be compared channel by channel
 * within a small tolerance.
 */
package in.talsara.edgelighting.service;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import a.b.g.b.c_2;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.WindowManager;
import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;
import app.edge.ui.EdgeCornerManager;
import app.edge.ui.EdgeLightingController;
import app.edge.view.CornerAnimator;
import app.edge.view.CornerView;
import in.talsara.edgelighting.util.PreferenceUtils;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class LocalControllerServiceTest {
    /**
     * Action of the broadcast that makes the service reload its config cache from the app table.
     */
    static final String CHANGED = "in.talsara.edgelighting.ACTION_APP_ENABLE_STATE_CHANGED";
    Application app;
    ShadowApplication host;
    ServiceController<LocalControllerService> controller;
    LocalControllerService service;
    /**
     * Counts delivered starts so each onStartCommand receives a fresh id.
     */
    int startId;

    @Before
    public void reset() {
        EdgeCornerManager.instance = null;
        EdgeLightingController.instance = null;
        EdgeLightingController.configCache.clear();
        DaoManager.instance = null;
        NotificationListener.instance = null;
        NotificationListener.packageListener = null;
        NotificationListener.listenerConnected = false;
        app = RuntimeEnvironment.getApplication();
        host = shadowOf(app);
    }

    @After
    public void destroy() {
        // Unregisters the service's receiver from the process-wide local broadcasts.
        if (controller != null) controller.destroy();
    }

    /** Starts the service with the action as the app does and hands the intent to it. */
    void send(String action) {
        // Clearing first makes the start just requested the next one recorded, so an earlier start
        // or bind is not handed over by mistake.
        host.clearStartedServices();
        app.startService(new Intent(app, LocalControllerService.class).setAction(action));
        hand(host.getNextStartedService());
    }

    void hand(Intent intent) {
        // Only the first intent creates the service; later intents go to the same instance, as
        // repeated starts reach one running service.
        if (service == null) {
            controller = Robolectric.buildService(LocalControllerService.class, intent).create();
            service = controller.get();
        }
        service.onStartCommand(intent, 0, ++startId);
        // Runs what the start posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Service starts since the last clear for this class and action (Robolectric lists binds too). */
    List<Intent> started(Class<?> cls, String action) {
        List<Intent> out = new ArrayList<>();
        // A null action matches any action.
        for (Intent i : host.getAllStartedServices())
            if (i.getComponent().getClassName().equals(cls.getName()) && (action == null || action.equals(i.getAction()))) out.add(i);
        return out;
    }

    List<View> windows(Class<?> cls) {
        List<View> out = new ArrayList<>();
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // The shadow lists every view added to the window manager, so overlays show up here until
        // they are removed.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) if (cls.isInstance(v)) out.add(v);
        return out;
    }

    static Bitmap draw(View v, int w, int h) {
        // Exact measure specs force the given size, so the view draws at w by h whatever it would
        // ask for itself.
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    static void assertColor(int expected, int actual) {
        // Compares alpha, red, green and blue one byte at a time, allowing a difference of 3 per
        // channel for blending and rounding. The failure message shows the actual colour in hex.
        int[] shifts = {24, 16, 8, 0};
        for (int s : shifts)
            assertEquals(Integer.toHexString(actual), (expected >>> s) & 255, (actual >>> s) & 255, 3);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cornersFollowSettings() {
        // Only the master switch and the left-top corner are on. The corner_enable action is
        // delivered before try_to_add_corners.
        PreferenceUtils.putBoolean(app, "corner_enable", true);
        PreferenceUtils.putBoolean(app, "corner_left_top_enable", true);
        send("corner_enable");
        send("try_to_add_corners");
        // All four corner windows are added, but only enabled corners are visible; the others stay
        // GONE.
        assertEquals(4, windows(CornerView.class).size());
        CornerView leftTop = service.cornerManager.cornerViews.get("left_tops");
        assertEquals(View.VISIBLE, leftTop.getVisibility());
        assertEquals(View.GONE, service.cornerManager.cornerViews.get("right_bottoms").getVisibility());
        PreferenceUtils.putBoolean(app, "corner_left_top_enable", false);
        // A changed preference takes effect only once its action is sent to the service.
        send("corner_left_top_enable");
        assertEquals(View.GONE, leftTop.getVisibility());
        PreferenceUtils.putBoolean(app, "corner_left_top_enable", true);
        send("corner_left_top_enable");
        assertEquals(View.VISIBLE, leftTop.getVisibility());

        PreferenceUtils.putInt(app, "corner_size", 40);
        PreferenceUtils.putInt(app, "corner_opacity", 128);
        PreferenceUtils.putInt(app, "corner_color", 0xFF00FF00);
        send("corner_size");
        send("corner_opacity");
        send("corner_color");
        // corner_size is in dp, so the expected width is size times density, rounded; 40 at
        // density 1.0 gives 40 px.
        int px = Math.round(40 * app.getResources().getDisplayMetrics().density);
        for (View v : windows(CornerView.class)) {
            v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            assertEquals(px, v.getMeasuredWidth());
            // The mask fills its own corner pixel: the most opaque of the four.
            Bitmap b = draw(v, px, px);
            // c starts with alpha 0, so the first pixel with any opacity replaces it.
            int c = 0;
            for (int p : new int[]{b.getPixel(0, 0), b.getPixel(px - 1, 0), b.getPixel(0, px - 1), b.getPixel(px - 1, px - 1)})
                if (Color.alpha(p) > Color.alpha(c)) c = p;
            // An opacity of 128 is alpha 0x80, combined with the green colour.
            assertColor(0x8000FF00, c);
        }

        PreferenceUtils.putBoolean(app, "corner_enable", false);
        send("corner_enable");
        // Turning the master switch off removes all four windows rather than hiding them.
        assertEquals(0, windows(CornerView.class).size());
    }

    @Test
    public void ongoingNotificationOnAndOff() {
        PreferenceUtils.putBoolean(app, "notification_enable", true);
        // Enabling the setting puts the service in the foreground with a notification on a channel
        // named after the package, and creates that channel.
        send("notification_enable");
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals("in.talsara.edgelighting", n.getChannelId());
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("in.talsara.edgelighting"));
        assertFalse(shadowOf(service).isForegroundStopped());
        PreferenceUtils.putBoolean(app, "notification_enable", false);
        send("notification_enable");
        // Disabling the setting leaves the foreground state and removes its notification as well.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
    }

    /** Posts a notification to the listener, then hands the start it causes to the service. */
    void post(NotificationListener listener, String pkg, String text) {
        // Channel "c" is never created, because the notification goes straight to the listener.
        Notification n = new Notification.Builder(app, "c").setContentTitle("T").setContentText(text)
                .setSmallIcon(android.R.drawable.ic_dialog_info).build();
        // Using text.hashCode() as the id makes notifications with different texts distinct.
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, text.hashCode(), null, 0, 0, 0, n, Process.myUserHandle(), 0);
        host.clearStartedServices();
        // The notification is added to the active list as well as passed to onNotificationPosted,
        // as on a device.
        shadowOf(listener).addActiveNotification(sbn);
        listener.onNotificationPosted(sbn);
        // The listener answers by asking for a LocalControllerService start that carries the
        // package in notification_identify. get(0) throws if no such start was requested.
        Intent line = started(LocalControllerService.class, "try_to_add_notification_line").get(0);
        assertEquals(pkg, line.getStringExtra("notification_identify"));
        hand(line);
    }

    /** Lets time pass frame by frame, as the screen would. */
    static void frames(int ms) {
        // Advances in 16 ms steps, so ms rounds up to whole frames: frames(100) runs 7 steps, or
        // 112 ms.
        for (int t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** The first opaque pixel on the ray from the centre at this angle (clockwise from 3 o'clock). */
    static int edgeAt(Bitmap b, double deg) {
        // Walks outward from the centre one pixel at a time. It needs an opaque pixel on the ray
        // before the bitmap edge, because getPixel throws once the ray leaves the bitmap.
        double cx = b.getWidth() / 2.0, cy = b.getHeight() / 2.0, dx = Math.cos(Math.toRadians(deg)), dy = Math.sin(Math.toRadians(deg));
        for (int r = 0; ; r++) {
            int p = b.getPixel((int) (cx + r * dx), (int) (cy + r * dy));
            if (Color.alpha(p) == 255) return p;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void notificationLightsEdgesForTheSetDuration() {
        // With the choreographer paused, frames arrive only as the looper clock is advanced, so
        // frames() sets the animation's time.
        ShadowChoreographer.setPaused(true);
        int[] colors = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        // com.lit is enabled (state 1) and com.off is not. Both carry red, green and blue.
        DaoManager.getInstance(app).daoSession.getAppInfoDao().insert(new AppInfo(null, "com.lit", 1, 1, "Lit", colors[0], colors[1], colors[2]));
        DaoManager.getInstance(app).daoSession.getAppInfoDao().insert(new AppInfo(null, "com.off", 1, 0, "Off", colors[0], colors[1], colors[2]));
        PreferenceUtils.putBoolean(app, "enhance_notification_enable", true);
        // A duration of 3 keeps the light on for three seconds.
        PreferenceUtils.putInt(app, "notification_animation_duration", 3);
        PreferenceUtils.putInt(app, "notification_line_size", 10);
        PreferenceUtils.putInt(app, "notification_style", 4); // still: the colours stay where they start
        // Enabling enhanced notifications makes the service start NotificationListener. The
        // listener is built from that recorded start.
        send("enhance_notification_enable");
        Intent listen = started(NotificationListener.class, null).get(0);
        NotificationListener listener = Robolectric.buildService(NotificationListener.class, listen).create().get();

        post(listener, "com.lit", "a");
        frames(100);
        List<View> lit = windows(CornerAnimator.class);
        assertEquals(1, lit.size());
        View edge = lit.get(0);
        // Drawn at 300 by 400, the three colours sit at 0, 120 and 240 degrees around the frame.
        Bitmap b = draw(edge, 300, 400);
        assertColor(colors[0], edgeAt(b, 0));
        assertColor(colors[1], edgeAt(b, 120));
        assertColor(colors[2], edgeAt(b, 240));
        // 112 ms plus 172 steps (2752 ms) gives 2864 ms, still under three seconds. The next 19
        // steps (304 ms) pass it, and the window is gone.
        frames(2750);
        assertEquals(1, windows(CornerAnimator.class).size());
        frames(300);
        assertEquals(0, windows(CornerAnimator.class).size());

        // A new text from the same app lights the edges again for the full duration.
        post(listener, "com.lit", "b");
        frames(100);
        assertEquals(1, windows(CornerAnimator.class).size());
        frames(3100);
        assertEquals(0, windows(CornerAnimator.class).size());

        // A notification from the disabled app adds no window.
        post(listener, "com.off", "a");
        frames(100);
        assertEquals(0, windows(CornerAnimator.class).size());
    }

    @Test
    public void connectedListenerLetsTheServiceComeToRestAndStillLights() {
        DaoManager.getInstance(app).daoSession.getAppInfoDao().insert(new AppInfo(null, "com.lit", 1, 1, "Lit", 1, 2, 3));
        PreferenceUtils.putBoolean(app, "enhance_notification_enable", true);
        send("enhance_notification_enable");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class, started(NotificationListener.class, null).get(0)).create().get();
        host.clearStartedServices();
        // Connecting sets off a chain of service starts, and each one handed over may cause more.
        // The loop stops at 100 so that an endless chain cannot hang the test.
        listener.onListenerConnected();
        int handed = 0;
        for (List<Intent> next; handed < 100 && !(next = started(LocalControllerService.class, null)).isEmpty(); handed++) {
            host.clearStartedServices();
            hand(next.get(0));
        }
        // The chain must end with no start pending, and lighting must still work afterwards.
        assertTrue(started(LocalControllerService.class, null).isEmpty());
        post(listener, "com.lit", "a");
        frames(100);
        assertEquals(1, windows(CornerAnimator.class).size());
    }

    /**
     * Simulates the other side dropping: onServiceDisconnected must both start and bind the other
     * service again.
     */
    void restartsOther(ServiceConnection conn, Class<?> other) {
        host.clearStartedServices();
        int bound = host.getBoundServiceConnections().size();
        conn.onServiceDisconnected(null);
        assertEquals(2, started(other, null).size()); // one start, one bind
        assertEquals(bound + 1, host.getBoundServiceConnections().size());
        // The rebind reuses the same connection object, which is now the newest bound connection.
        assertSame(conn, host.getBoundServiceConnections().get(bound));
    }

    @Test
    public void droppedConnectionRestartsAndRebindsTheOther() {
        send("try_to_add_corners");
        host.clearStartedServices();
        // The remote service is built from the start it asked for and then given that start, so
        // its connection back to the local service exists for the check.
        RemoteService.startService(app);
        Intent intent = host.getNextStartedService();
        RemoteService remote = Robolectric.buildService(RemoteService.class, intent).create().get();
        remote.onStartCommand(intent, 0, 1);
        // Each side restarts and rebinds the other.
        restartsOther(service.remoteConnection, RemoteService.class);
        restartsOther(remote.connection, LocalControllerService.class);
    }

    @Test
    public void settingsActionsRebroadcastAndReloadTheCache() {
        send("try_to_add_corners");
        List<String> heard = new ArrayList<>();
        BroadcastReceiver ear = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getAction());
            }
        };
        // Registers through c_2 for the enable-state action only. The finally block unregisters
        // the receiver, so it does not outlive the test.
        c_2.a(app).a(ear, new IntentFilter(CHANGED));
        try {
            // An app enabled later (the app manager's confirm) reaches the cache through the broadcast.
            DaoManager.getInstance(app).daoSession.getAppInfoDao().insert(new AppInfo(null, "com.new", 1, 1, "New", 1, 2, 3));
            // Sending the broadcast is what makes the service reload, bringing the row inserted
            // just before into the cache.
            c_2.a(app).a(new Intent(CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(EdgeLightingController.configCache.containsKey("com.new"));

            // Each of these settings actions makes the service rebroadcast the enable-state action
            // and reload the cache.
            String[] actions = {"brighten_screen_when_notify_enable", "notification_display_config", "notification_style",
                    "notification_line_size", "mixed_notification_enable", "mixed_color_one", "mixed_color_two",
                    "mixed_color_three", "notification_animation_duration"};
            for (int i = 0; i < actions.length; i++) {
                // A different line size at each step, i + 1, shows that the cache was really
                // reloaded, since the line size ends up in opacity.
                PreferenceUtils.putInt(app, "notification_line_size", i + 1);
                send(actions[i]);
                // heard already holds the broadcast sent above, so after step i it has i + 2
                // entries.
                assertEquals(actions[i], i + 2, heard.size());
                assertEquals(actions[i], i + 1, EdgeLightingController.configCache.get("com.new").opacity);
            }
        } finally {
            c_2.a(app).a(ear);
        }
    }
}
