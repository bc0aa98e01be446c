/*
 * Keeps the edge-lighting features running as a sticky started service. onCreate obtains an
 * EdgeCornerManager for the corner overlays and an EdgeLightingController for the notification
 * edge line. Callers, including the service itself, send Intents whose action names a setting.
 * onStartCommand switches on that action, rereads the matching preference and updates the views or
 * the foreground notification. Each start also binds RemoteService, and RemoteServiceConnection
 * starts and rebinds it when the link drops. onDestroy asks for a new corner_enable start, and
 * packages reported by NotificationListener come back in as try_to_add_notification_line starts.
 */
package in.talsara.edgelighting.service;

import a.b.g.a.f0;
import a.b.g.a.g0;
import a.b.g.a.h0;
import a.b.g.a.i0;
import a.b.g.b.c_2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;
import android.widget.RemoteViews;

import app.edge.ui.EdgeCornerManager;
import app.edge.ui.EdgeLightingController;
import app.edge.lighting.receiver.AppStateReceiver;
import app.edge.view.CornerView;
import app.edge.view.CornerAnimator;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.util.PreferenceUtils;

/**
 * Listens to two sources: the controller's corner animator, whose start hides the edge view, and
 * NotificationListener, whose notified packages each become a service start.
 */
public class LocalControllerService extends Service implements CornerAnimator.AnimationStateListener, NotificationListener.OnPackageNotifiedListener {

    /**
     * Created once in onCreate and passed to every bindService call; unbindService in onDestroy
     * must receive this same instance.
     */
    public RemoteServiceConnection remoteConnection;
    /**
     * Both managers are obtained with getInstance in onCreate, and onStartCommand uses them
     * without null checks; that holds because Android always runs onCreate before the first
     * onStartCommand.
     */
    public EdgeCornerManager cornerManager;
    public EdgeLightingController edgeManager;

    /**
     * Sends a try_to_add_corners start; startService creates the service first if it is not
     * running, then delivers the intent to onStartCommand.
     */
    public static void startAddCorners(Context context) {
        Intent intent = new Intent(context,LocalControllerService.class);
        intent.setAction("try_to_add_corners");
        context.startService(intent);
    }

    /**
     * Reloads the per-app configs in the edge controller; it runs before corner_enable is applied
     * and after any notification-style setting change.
     */
    public final void refreshCorners() {
        edgeManager.loadAppConfigs();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (remoteConnection == null) remoteConnection = new RemoteServiceConnection();
        if (cornerManager == null) {
            cornerManager = EdgeCornerManager.getInstance(this);
        }
        if (edgeManager == null) {
            edgeManager = EdgeLightingController.getInstance(this);
            // The animation listener is attached only when the controller already has an edge view
            // at this point; otherwise no listener is set here.
            CornerAnimator edgeView = edgeManager.edgeView;
            if (edgeView != null){
                edgeView.setAnimationStateListener(this);
            }
        }
        // Registers this service as package listener before queuing the first corner and
        // notification-line starts, so packages reported from now on are forwarded.
        NotificationListener.startListener(getApplicationContext());
        NotificationListener.setPackageListener(this);
        LocalControllerService.startAddCorners(this);
        // Passing the app's own package name asks the edge controller to show the line once at
        // start-up, the same call enhance_notification_enable makes.
        LocalControllerService.startAddNotificationLine(this,"in.talsara.edgelighting");
        c_2 manager = c_2.a(this);
        // localReceiver is handed, with a filter for ACTION_APP_ENABLE_STATE_CHANGED, to
        // c_2.a(this).a; this service sends that same action when a notification-style setting
        // changes, and onDestroy undoes the call.
        IntentFilter filter = new IntentFilter();
        filter.addAction("in.talsara.edgelighting.ACTION_APP_ENABLE_STATE_CHANGED");
        localReceiver = new AppStateReceiver(this);
        manager.a(localReceiver,filter);
    }

    public BroadcastReceiver localReceiver;

    @Override
    public void onDestroy() {
        // Uses the same object form as onCreate with the stored receiver, then drops the
        // reference.
        c_2.a(this).a(localReceiver);
        localReceiver = null;
        unbindService(remoteConnection);
        // Clears the static reference so NotificationListener no longer holds this destroyed
        // instance.
        NotificationListener.packageListener = null;
        // Immediately requests a new start with the corner_enable action, so the service is
        // created again and reconciles the corner overlays; onStartCommand reads the action only,
        // not the corner_enable extra.
        Intent intent = new Intent(LocalControllerService.this,LocalControllerService.class);
        intent.putExtra("corner_enable",true);
        intent.setAction("corner_enable");
        LocalControllerService.this.startService(intent);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Binds on every start command, including null-intent restarts. Android does not open a
        // second connection when the same ServiceConnection is bound again.
        bindService(new Intent(this,RemoteService.class), remoteConnection, BIND_IMPORTANT);
        if (intent != null){
            String action = intent.getAction();
            if (action != null){
                switch (action){
                    // Reloads configs, then reconciles the overlay with the preference: it shows
                    // the corners if they are enabled and not showing, and removes them if they
                    // are disabled and showing. In every other case nothing changes.
                    case "corner_enable":
                        refreshCorners();
                        EdgeCornerManager manager = cornerManager;
                        boolean enabled = manager.isCornerEnabled();
                        if (enabled) {
                            if (!manager.showing) manager.show();
                        } else {
                            if (manager.showing) manager.removeCorners();
                        }
                        break;
                    case "notification_enable":
                        // When true, a persistent foreground notification is started, but only on
                        // API 26 and above; when false, stopForeground(true) removes it.
                        boolean notificationEnable = PreferenceUtils.getBoolean(this, "notification_enable");
                        if (notificationEnable){
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                // The channel uses IMPORTANCE_NONE and is created on each enable;
                                // creating a channel with an existing id again does not add a
                                // second channel.
                                NotificationChannel chan = new NotificationChannel("in.talsara.edgelighting", "My Background Service", NotificationManager.IMPORTANCE_NONE);
                                chan.setLightColor(Color.BLUE);
                                chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                notificationManager.createNotificationChannel(chan);
                                f0 mBuilder = new f0(this, "in.talsara.edgelighting");
                                Notification notification = mBuilder.N;
                                notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
                                notification.icon = R.drawable.ic_change_number;
                                mBuilder.d = mBuilder.a("App is running in background");
                                mBuilder.e = mBuilder.a(getApplicationContext().getString(R.string.click_to_set_corner));
                                mBuilder.l = 1;
                                mBuilder.A = "service";
                                // assemble the notification the way the compat builder does
                                h0 compatBuilder = new h0(mBuilder);
                                g0 style = compatBuilder.b.o;
                                if (style != null) {
                                    throw null;
                                }
                                if (style != null) {
                                    throw null;
                                }
                                // The built notification depends on the API level; in every
                                // branch, the content views are copied onto it only when they are
                                // non-null.
                                int sdkInt = Build.VERSION.SDK_INT;
                                Notification builtNotification;
                                if (sdkInt >= Build.VERSION_CODES.O) {
                                    builtNotification = compatBuilder.a_5.build();
                                } else if (sdkInt >= Build.VERSION_CODES.N) {
                                    builtNotification = compatBuilder.a_5.build();
                                    // For a group summary under GROUP_ALERT_CHILDREN, or a group
                                    // child under GROUP_ALERT_SUMMARY, the built notification is
                                    // passed to compatBuilder.a; under GROUP_ALERT_ALL neither
                                    // check runs.
                                    if (compatBuilder.g != Notification.GROUP_ALERT_ALL) {
                                        if (builtNotification.getGroup() != null && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                                                && compatBuilder.g == Notification.GROUP_ALERT_CHILDREN) {
                                            compatBuilder.a(builtNotification);
                                        }
                                        if (builtNotification.getGroup() != null && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                                                && compatBuilder.g == Notification.GROUP_ALERT_SUMMARY) {
                                            compatBuilder.a(builtNotification);
                                        }
                                    }
                                } else if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
                                    // Below API 24, the extras are set on the platform builder
                                    // before build and the content views are copied on afterwards.
                                    compatBuilder.a_5.setExtras(compatBuilder.f);
                                    builtNotification = compatBuilder.a_5.build();
                                    RemoteViews contentView = compatBuilder.c;
                                    if (contentView != null) {
                                        builtNotification.contentView = contentView;
                                    }
                                    RemoteViews bigContentView = compatBuilder.d;
                                    if (bigContentView != null) {
                                        builtNotification.bigContentView = bigContentView;
                                    }
                                    RemoteViews headsUpContentView = compatBuilder.h;
                                    if (headsUpContentView != null) {
                                        builtNotification.headsUpContentView = headsUpContentView;
                                    }
                                    if (compatBuilder.g != Notification.GROUP_ALERT_ALL) {
                                        if (builtNotification.getGroup() != null && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                                                && compatBuilder.g == Notification.GROUP_ALERT_CHILDREN) {
                                            compatBuilder.a(builtNotification);
                                        }
                                        if (builtNotification.getGroup() != null && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                                                && compatBuilder.g == Notification.GROUP_ALERT_SUMMARY) {
                                            compatBuilder.a(builtNotification);
                                        }
                                    }
                                } else if (sdkInt >= Build.VERSION_CODES.KITKAT_WATCH) {
                                    compatBuilder.a_5.setExtras(compatBuilder.f);
                                    builtNotification = compatBuilder.a_5.build();
                                    RemoteViews contentView = compatBuilder.c;
                                    if (contentView != null) {
                                        builtNotification.contentView = contentView;
                                    }
                                    RemoteViews bigContentView = compatBuilder.d;
                                    if (bigContentView != null) {
                                        builtNotification.bigContentView = bigContentView;
                                    }
                                    if (compatBuilder.g != Notification.GROUP_ALERT_ALL) {
                                        if (builtNotification.getGroup() != null && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                                                && compatBuilder.g == Notification.GROUP_ALERT_CHILDREN) {
                                            compatBuilder.a(builtNotification);
                                        }
                                        if (builtNotification.getGroup() != null && (builtNotification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                                                && compatBuilder.g == Notification.GROUP_ALERT_SUMMARY) {
                                            compatBuilder.a(builtNotification);
                                        }
                                    }
                                } else {
                                    // Action extras from compatBuilder.e are stored under
                                    // android.support.actionExtras only when i0.a returns a
                                    // non-null array.
                                    SparseArray<Bundle> actionExtras = i0.a(compatBuilder.e);
                                    if (actionExtras != null) {
                                        compatBuilder.f.putSparseParcelableArray("android.support.actionExtras", actionExtras);
                                    }
                                    compatBuilder.a_5.setExtras(compatBuilder.f);
                                    builtNotification = compatBuilder.a_5.build();
                                    RemoteViews contentView = compatBuilder.c;
                                    if (contentView != null) {
                                        builtNotification.contentView = contentView;
                                    }
                                    RemoteViews bigContentView = compatBuilder.d;
                                    if (bigContentView != null) {
                                        builtNotification.bigContentView = bigContentView;
                                    }
                                }
                                // A non-null compatBuilder.b.F replaces whatever contentView the
                                // branches above assigned.
                                RemoteViews customContentView = compatBuilder.b.F;
                                if (customContentView != null) {
                                    builtNotification.contentView = customContentView;
                                }
                                int styleSdkInt = Build.VERSION.SDK_INT;
                                if (style != null) {
                                    throw null;
                                }
                                if (styleSdkInt >= Build.VERSION_CODES.LOLLIPOP && style != null) {
                                    throw null;
                                }
                                if (style != null && builtNotification.extras != null) {
                                    throw null;
                                }
                                // Id 17 identifies the foreground notification;
                                // stopForeground(true) in the else branch removes it.
                                startForeground(17, builtNotification);
                            }
                        }else {
                            stopForeground(true);
                        }
                        break;
                    case "enhance_notification_enable":
                        // When enabled, the edge line is shown for the app's own package; when
                        // disabled, the edge view is hidden.
                        EdgeLightingController controller = edgeManager;
                        if (controller.isEnhanceEnabled()){
                            controller.showForPackage("in.talsara.edgelighting");
                        }else {
                            controller.hideView();
                        }
                        break;
                    case "corner_left_top_enable":
                        // Per-corner toggles do nothing while corners are disabled as a whole;
                        // otherwise the preference chooses hide or show for the view stored under
                        // left_tops.
                        if(!cornerManager.isCornerEnabled()) break;
                        if (!PreferenceUtils.getBoolean(cornerManager.context, "corner_left_top_enable")) {
                            cornerManager.cornerViews.get("left_tops").hideCorner();
                        } else {
                            cornerManager.cornerViews.get("left_tops").showCorner();
                        }
                        break;
                    // Same pattern for the view stored under left_bottoms.
                    case "corner_left_bottom_enable":
                        if(!cornerManager.isCornerEnabled()) break;
                        if (!PreferenceUtils.getBoolean(cornerManager.context, "corner_left_bottom_enable")) {
                            cornerManager.cornerViews.get("left_bottoms").hideCorner();
                        } else {
                            cornerManager.cornerViews.get("left_bottoms").showCorner();
                        }
                        break;
                    // Same pattern for the view stored under right_tops.
                    case "corner_right_top_enable":
                        if(!cornerManager.isCornerEnabled()) break;
                        if (!PreferenceUtils.getBoolean(cornerManager.context, "corner_right_top_enable")) {
                            cornerManager.cornerViews.get("right_tops").hideCorner();
                        } else {
                            cornerManager.cornerViews.get("right_tops").showCorner();
                        }
                        break;
                    // Same pattern for the view stored under right_bottoms.
                    case "corner_right_bottom_enable":
                        if(!cornerManager.isCornerEnabled()) break;
                        if (!PreferenceUtils.getBoolean(cornerManager.context, "corner_right_bottom_enable")) {
                            cornerManager.cornerViews.get("right_bottoms").hideCorner();
                        } else {
                            cornerManager.cornerViews.get("right_bottoms").showCorner();
                        }
                        break;
                    case "corner_size":
                        // Size, opacity and color are each read once and applied to every view in
                        // cornerViews, whether corners are enabled or not; an empty map leaves
                        // nothing to update.
                        int size = PreferenceUtils.getInt(cornerManager.context, "corner_size");
                        for (CornerView cornerView : cornerManager.cornerViews.values()) {
                            cornerView.setCornerSize(size);
                        }
                        break;
                    case "corner_opacity":
                        int opacity = PreferenceUtils.getInt(cornerManager.context, "corner_opacity");
                        for (CornerView cornerView : cornerManager.cornerViews.values()) {
                            cornerView.setCornerOpacity(opacity);
                        }
                        break;
                    case "corner_color":
                        int color = PreferenceUtils.getInt(cornerManager.context, "corner_color");
                        for (CornerView cornerView : cornerManager.cornerViews.values()) {
                            cornerView.setColor(color);
                        }
                        break;
                    case "try_to_add_corners":
                        // Shows corners only when they are enabled and no corner views exist yet,
                        // so repeated starts from onCreate and restarts do not add a second set.
                        // Exceptions from show are printed and swallowed, and the service keeps
                        // running.
                        if (cornerManager.isCornerEnabled()) {
                            try {
                                if (cornerManager.cornerViews.isEmpty()) {
                                    cornerManager.show();
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                        break;
                    case "try_to_add_notification_line":
                        // The package name comes from onPackageNotified or
                        // startAddNotificationLine; it is null if the extra is absent, and it is
                        // passed on unchanged.
                        String identify =  intent.getStringExtra("notification_identify");
                        edgeManager.showForPackage(identify);
                        break;
                    case "brighten_screen_when_notify_enable":
                    case "notification_display_config":
                    case "notification_style":
                    case "notification_line_size":
                    case "mixed_notification_enable":
                    case "mixed_color_one":
                    case "mixed_color_two":
                    case "mixed_color_three":
                    case "notification_animation_duration":
                        // Sends the action that localReceiver was registered for, through the same
                        // c_2 object, then reloads configs so the changed style values are used.
                        c_2.a(this).a(new Intent("in.talsara.edgelighting.ACTION_APP_ENABLE_STATE_CHANGED"));
                        refreshCorners();
                        break;
                    default:
                        break;
                }
            }
            // Re-registers this instance as package listener after every start that carries an
            // intent.
            NotificationListener.setPackageListener(this);
        }else {
            // A null intent is what START_STICKY delivers when the system recreates the service
            // after killing it. This branch redoes the listener setup, starts RemoteService and
            // queues the corner check.
            NotificationListener.startListener(getApplicationContext());
            NotificationListener.setPackageListener(this);
            RemoteService.startService(this);
            LocalControllerService.startAddCorners(this);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so this service is used only through startService.
        return null;
    }

    @Override
    public void onPackageNotified(String packageName) {
        Intent intent = new Intent(this,LocalControllerService.class);
        intent.setAction("try_to_add_notification_line");
        intent.putExtra("notification_identify",packageName);
        startService(intent);
    }

    /**
     * Used by onCreate with the app's own package name; the extra key must match the one the
     * try_to_add_notification_line branch reads.
     */
    public static void startAddNotificationLine(Context context,String packageName) {
        Intent intent = new Intent(context,LocalControllerService.class);
        intent.setAction("try_to_add_notification_line");
        intent.putExtra("notification_identify",packageName);
        context.startService(intent);
    }

    /**
     * onServiceConnected does nothing. onServiceDisconnected, which Android calls when the bound
     * process is lost, starts RemoteService again and rebinds it with this same connection object.
     */
    public class RemoteServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LocalControllerService.this.startService(new Intent(LocalControllerService.this,RemoteService.class));
            // 绑定建立连接
            LocalControllerService.this.bindService(new Intent(LocalControllerService.this,RemoteService.class), LocalControllerService.this.remoteConnection, BIND_IMPORTANT);
        }
    }

    @Override
    public void onAnimationStart() {
        // Hides the edge view whenever a corner animation starts; progress and end events are
        // ignored.
        edgeManager.hideView();
    }

    @Override
    public void onAnimationProgress(float offset) {

    }

    @Override
    public void onAnimationEnd() {

    }
}
