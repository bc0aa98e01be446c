/*
 * Checks which posted notifications NotificationListener reports to its static packageListener. A
 * package is reported when its notification is new or its text has changed. Low-priority
 * notifications and progress updates are not reported, and a package is reported again after its
 * notification is removed. Each test resets the static state and collects reported package names
 * in a list.
 */
package in.talsara.edgelighting.service;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    NotificationListener service;
    final List<String> reported = new ArrayList<>();
    final Map<String, StatusBarNotification> active = new HashMap<>();

    @Before
    public void start() {
        NotificationListener.instance = null;
        NotificationListener.listenerConnected = false;
        // Every package the listener reports is appended to reported.
        NotificationListener.packageListener = reported::add;
        service = Robolectric.buildService(NotificationListener.class).create().get();
    }

    // Posts (or replaces) the one notification of pkg and returns what got reported for it.
    List<String> post(String pkg, String text, int priority, int progress) {
        // Cancelling the old notification first keeps one active notification per package, as a
        // replacement would on a device.
        if (active.containsKey(pkg)) service.cancelNotification(active.get(pkg).getKey());
        Notification.Builder builder = new Notification.Builder(service, "c")
                .setContentTitle("Title").setContentText(text).setPriority(priority);
        if (progress > 0) builder.setProgress(100, progress, false);
        // The shadow assigns a key. Reading it back through getActiveNotifications yields the
        // StatusBarNotification the listener would see.
        String key = shadowOf(service).addActiveNotification(pkg, 1, builder.build());
        StatusBarNotification sbn = service.getActiveNotifications(new String[]{key})[0];
        active.put(pkg, sbn);
        // Clearing before the callback leaves only what this post reported. A copy is returned
        // because reported is reused by the next post.
        reported.clear();
        service.onNotificationPosted(sbn);
        return new ArrayList<>(reported);
    }

    @Test
    public void repeatsAreReportedOnlyWhenNew() {
        int normal = Notification.PRIORITY_DEFAULT;
        assertEquals(List.of("com.chat"), post("com.chat", "hello", normal, 0));
        // The same text posted again reports nothing.
        assertEquals(List.of(), post("com.chat", "hello", normal, 0));
        assertEquals(List.of("com.chat"), post("com.chat", "how are you", normal, 0));

        // A low-priority notification is not reported.
        assertEquals(List.of(), post("com.quiet", "psst", Notification.PRIORITY_LOW, 0));

        assertEquals(List.of("com.download"), post("com.download", "file", normal, 10));
        // The first progress notification is reported. A later one from the same package is not,
        // even with new text and progress.
        assertEquals(List.of(), post("com.download", "file 2", normal, 60));

        StatusBarNotification chat = active.remove("com.chat");
        service.cancelNotification(chat.getKey());
        // After removal, the same text counts as new again.
        service.onNotificationRemoved(chat);
        assertEquals(List.of("com.chat"), post("com.chat", "hello", normal, 0));
    }

    @Test
    public void settingOffAsksToUnbindOnceConnected() {
        int before = shadowOf(service).getUnbindRequestCount();
        // With the setting left at its default, connecting makes the listener request unbinding
        // exactly once.
        service.onListenerConnected();
        assertEquals(before + 1, shadowOf(service).getUnbindRequestCount());
    }
}
