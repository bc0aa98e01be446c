/*
 * Reports, through one static callback, which apps have posted notifications worth showing, and
 * skips repeats of what it already reported. Each posted event rescans every active notification,
 * not just the one posted. Each notification is compared against three parallel lists that share
 * one index per package: package names, the texts seen so far, and the last title. Title and text
 * come from the notification extras first. If the extras have none, the code inflates the
 * notification's custom RemoteViews and searches its TextViews by resource name. Static fields
 * expose the live instance and its connected state, which setPackageListener reads.
 */
package in.talsara.edgelighting.service;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RemoteViews;
import android.widget.TextView;

import in.talsara.edgelighting.util.PreferenceUtils;

import java.io.File;
import java.util.ArrayList;

public class NotificationListener extends NotificationListenerService {

    /**
     * Assigned only in onCreate and not cleared in onDestroy, so after destruction it still refers
     * to the last instance.
     */
    public static NotificationListener instance;
    /**
     * Set true in onCreate and false in onDestroy; the binding and connection callbacks do not
     * touch it.
     */
    public static boolean running = false;
    /**
     * Tracks onListenerConnected and onListenerDisconnected; setPackageListener uses it to decide
     * whether to call a new callback at once.
     */
    public static boolean listenerConnected = false;
    /**
     * Static, so a callback can be set before the service exists; one callback at a time, replaced
     * by each setPackageListener call.
     */
    public static OnPackageNotifiedListener packageListener;
    public PackageManager packageManager;

    /**
     * Invariant: index i in notifiedPackages, notificationTexts and titles describes the same
     * package, so every add, set or remove must touch all three lists together or later lookups
     * read another package's data.
     */
    public ArrayList<String> notifiedPackages = new ArrayList<>();
    public ArrayList<ArrayList<String>> notificationTexts = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    /**
     * Depth-first search that returns the text of the first TextView, in layout order, whose
     * resource name contains any keyword and whose text is non-empty; returns null if none
     * matches. View order decides the result, not keyword order.
     */
    public final String findTextInViews(Context pkgContext, ViewGroup group, String... keywords) {
        for (int j = 0; j < group.getChildCount(); j++) {
            View view = group.getChildAt(j);
            try {
                if (view instanceof TextView) {
                    CharSequence text = ((TextView) view).getText();
                    // The name is looked up in the posting app's context because the ids belong to
                    // that app; a name has the form pkg:id/entry, so "title" matches any id whose
                    // name contains it.
                    String name = pkgContext.getResources().getResourceName(view.getId());

                    for (String keyword : keywords) {
                        if (name.contains(keyword) && text != null && text.length() > 0) {
                            return text.toString();
                        }
                    }
                } else if (view instanceof ViewGroup) {
                    String text = findTextInViews(pkgContext, (ViewGroup) view, keywords);
                    if (text != null) {
                        return text;
                    }
                }
            } catch (Exception e) {
                // A view whose id has no resource name throws here; catching per child lets the
                // search go on with its siblings.
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Rebuilds the notification's custom content view: it inflates the layout in the posting app's
     * context, reapplies the RemoteViews actions so the TextViews hold their real texts, then
     * searches them. Returns null if there is no content view or if any step throws.
     */
    public final String findCustomViewText(StatusBarNotification sbn, String... keywords) {
        try {
            RemoteViews views = sbn.getNotification().contentView;
            Context pkgContext = createPackageContext(sbn.getPackageName(), CONTEXT_IGNORE_SECURITY);
            if (views != null) {
                LayoutInflater inflater = LayoutInflater.from(pkgContext);
                // If the layout root is not a ViewGroup, the cast throws, and the catch below
                // turns that into a null result.
                ViewGroup view = (ViewGroup) inflater.inflate(views.getLayoutId(), null);
                views.reapply(this.getApplicationContext(), view);
                return findTextInViews(pkgContext, view, keywords);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Published before the enable check, so setPackageListener can see an instance even when
        // the listener is about to unbind itself.
        instance = this;
        running = true;
        Context context = this;
        packageManager = getPackageManager();

        // Setting off: the listener turns itself off, by disabling its component below N or with
        // requestUnbind, which exists only from N and takes effect only once the listener is
        // connected, so onListenerConnected asks again. Setting on: force the system to bind it
        // again.
        boolean disable = !PreferenceUtils.getBoolean(context, "enhance_notification_enable");
        if (disable) {
            boolean sdk_lower_than_n = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
            if (sdk_lower_than_n) {
                packageManager.setComponentEnabledSetting(new ComponentName(context, NotificationListener.class),PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);
            } else {
                requestUnbind();
            }
        } else {
            boolean sdk_lower_than_n = Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
            if (sdk_lower_than_n) {
                // Below N, toggling the component is the only way used here to make the system
                // bind the listener again.
                restartComponent();
            } else {
                Context applicationContext = context.getApplicationContext();
                requestRebind(new ComponentName(applicationContext, NotificationListener.class));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the running flag is cleared; instance and the three lists stay as they were.
        running = false;
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        listenerConnected = true;
        // The setting is read again here because the unbind request made from onCreate has no
        // effect before the listener is connected.
        if (!PreferenceUtils.getBoolean(this, "enhance_notification_enable") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestUnbind();
        }
        if (packageListener != null) {
            // Called with a fixed package string on every connect, not only the first, so the
            // callback hears about each reconnection.
            packageListener.onPackageNotified("in.talsara.edgelighting");
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        listenerConnected = false;
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);

        // In power save mode the whole event is dropped before any list is updated. The next post
        // outside power save rescans all active notifications, so packages that posted in between
        // can still be reported then.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
            if (pm != null && pm.isPowerSaveMode()) {
                return;
            }
        }

        // The posted sbn is not used beyond super, so one post can report several packages.
        // PRIORITY_LOW is -1, which means LOW and MIN notifications are skipped and DEFAULT (0)
        // passes.
        for (StatusBarNotification notification : getActiveNotifications()) {
            //do not show Low priority notification
            if (notification.getNotification().priority <= Notification.PRIORITY_LOW) continue;
            //do not show old notification
            boolean shouldNotify = true;
            // A package not yet in the lists is always reported.
            if (notifiedPackages.contains(notification.getPackageName())) {
                //1. for those with progress, only notify once
                if (notification.getNotification().extras.getInt(Notification.EXTRA_PROGRESS) > 0.0) {
                    // Once a package is known, any of its notifications with a progress value is
                    // suppressed. getInt returns 0 when the extra is absent, so notifications
                    // without progress go to the text comparison.
                    shouldNotify = false;
                    //2. for those without progress, only notify if they're different
                } else {
                    String title = getTitle(notification);
                    String text = getText(notification);
                    if (title != null || text != null) {
                        int index = notifiedPackages.indexOf(notification.getPackageName());
                        if (titles.get(index) == null && title != null || titles.get(index) != null && title == null) {
                            shouldNotify = true;
                        } else if ((notificationTexts.get(index).isEmpty() && text != null || !notificationTexts.get(index).contains(text)) || (!titles.get(index).equalsIgnoreCase(title) && !notificationTexts.get(index).contains(text))) {
                            shouldNotify = true;
                        } else {
                            shouldNotify = false;
                        }
                    } else {
                        shouldNotify = false;
                    }
                }
            }
            if (shouldNotify) {
                // The same index is reused for all three lists, which keeps the parallel-list
                // invariant.
                int index = notifiedPackages.contains(notification.getPackageName()) ? notifiedPackages.indexOf(notification.getPackageName()) : -1;
                if (index > -1) {
                    notifiedPackages.set(index, notification.getPackageName());
                    ArrayList<String> texts = notificationTexts.get(index);
                    // Texts accumulate per package with no limit until onNotificationRemoved drops
                    // the whole entry; the title is simply replaced by the latest one.
                    if (!texts.contains(getText(notification))) {
                        texts.add(getText(notification));
                    }
                    notificationTexts.set(index, texts);
                    titles.set(index, getTitle(notification));
                } else {
                    // A new package gets one entry appended to each list, so all three grow at the
                    // same index.
                    notifiedPackages.add(notification.getPackageName());
                    ArrayList<String> texts = new ArrayList<>();
                    texts.add(getText(notification));
                    notificationTexts.add(texts);
                    titles.add(getTitle(notification));
                }
                // The lists are updated even when no callback is set, so a notification that
                // arrives while nobody listens counts as seen and is not reported later unless its
                // text changes.
                if (packageListener != null) {
                    packageListener.onPackageNotified(notification.getPackageName());
                    try {
                        // After each report, the app's cache directory is deleted, the directory
                        // included, because deleteRecursively removes the root as well; any
                        // failure is ignored.
                        File dir = getCacheDir();
                        if (dir != null && dir.isDirectory()) {
                            deleteRecursively(dir);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        // Removing any one notification drops the package's whole entry. Its other active
        // notifications then count as new and are reported on the next post.
        int index = notifiedPackages.indexOf(sbn.getPackageName());
        if (notifiedPackages.contains(sbn.getPackageName())) {
            notifiedPackages.remove(index);
            notificationTexts.remove(index);
            titles.remove(index);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        // Toggling the component on each rebind makes the system reconnect the listener.
        restartComponent();
    }

    /**
     * Tries EXTRA_TITLE_BIG, EXTRA_TITLE and EXTRA_SUB_TEXT in order, then custom-view ids
     * containing "title" or "artistalbum". It returns "" rather than null when all of them fail.
     */
    public final String getTitle(StatusBarNotification notification) {
        Object title = findExtra(notification, Notification.EXTRA_TITLE_BIG, Notification.EXTRA_TITLE, Notification.EXTRA_SUB_TEXT);

        if (title != null) {
            return title.toString();
        } else {
            title = findCustomViewText(notification, "title", "artistalbum");
            if (title != null) return title.toString();
            else return "";
        }
    }

    /**
     * Returns the first non-null value in key order, or null when no key has one; the value keeps
     * whatever type the bundle holds and callers call toString on it.
     */
    public final Object findExtra(StatusBarNotification notification, String... keys) {
        for (String key : keys) {
            Object extra = notification.getNotification().extras.get(key);
            if (extra == null) {
                extra = notification.getNotification().extras.getString(key);
            }
            if (extra != null)
                return extra;
        }
        return null;
    }

    /**
     * Tries the extras first (the key list is longer from Lollipop), then custom-view ids
     * containing "content" or "trackname", then tickerText, and finally "". The result is never
     * null, which keeps contains and equality checks in the lists simple.
     */
    public final String getText(StatusBarNotification notification) {
        Object content;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            content = findExtra(notification, Notification.EXTRA_BIG_TEXT, Notification.EXTRA_TEXT, Notification.EXTRA_SUMMARY_TEXT, Notification.EXTRA_INFO_TEXT, Notification.EXTRA_TEXT_LINES);
        } else {
            content = findExtra(notification, Notification.EXTRA_TEXT, Notification.EXTRA_SUMMARY_TEXT, Notification.EXTRA_INFO_TEXT);
        }
        if (content != null) {
            return content.toString();
        } else {
            content = findCustomViewText(notification, "content", "trackname");
            if (content != null) return content.toString();
            else return notification.getNotification().tickerText != null ? notification.getNotification().tickerText.toString() : "";
        }
    }

    /**
     * Deletes a file, or a directory with all it holds. Returns false for a null argument, and
     * stops at the first child that returns false.
     */
    public static boolean deleteRecursively(File rootDir) {
        if (rootDir != null && rootDir.isDirectory()) {
            String[] children = rootDir.list();
            for (int i = 0; i < children.length; ++i) {
                boolean success = deleteRecursively(new File(rootDir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory is deleted only after all its children, because File.delete fails on a
            // non-empty directory.
            return rootDir.delete();
        } else {
            return rootDir != null && rootDir.delete();
        }
    }

    public static void startListener(Context context) {
        context.startService(new Intent(context, NotificationListener.class));
    }

    /**
     * Disabling and then enabling the component makes the system drop and rebind the listener;
     * DONT_KILL_APP keeps the process alive. It needs packageManager, which is set in onCreate, so
     * it must not be called before that.
     */
    public final void restartComponent() {
        packageManager.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class), PackageManager.COMPONENT_ENABLED_STATE_DISABLED,PackageManager.DONT_KILL_APP);
        packageManager.setComponentEnabledSetting(new ComponentName(this, NotificationListener.class), PackageManager.COMPONENT_ENABLED_STATE_ENABLED,PackageManager.DONT_KILL_APP);
    }

    public static void setPackageListener(OnPackageNotifiedListener listener) {
        // Compares by reference. Passing null clears the callback and triggers no call.
        boolean isNew = listener != packageListener;
        packageListener = listener;
        // If the listener is already connected, a new callback is notified at once, as in
        // onListenerConnected; the same callback registered again is not.
        if (isNew && listenerConnected && instance != null) {
            if (packageListener != null) {
                packageListener.onPackageNotified("in.talsara.edgelighting");
            }
        }
    }

    /**
     * Receives the package name of each reported notification, and the fixed package string on
     * connection.
     */
    public interface OnPackageNotifiedListener {
        void onPackageNotified(String packageName);
    }
}
