/*
 * Keeps LocalControllerService running by starting it and holding a BIND_IMPORTANT binding to it.
 * When that binding drops, ReconnectConnection starts and binds the service again. onCreate
 * creates the connection once and calls LocalControllerService.startAddCorners. Each
 * onStartCommand binds again and returns START_STICKY, so the system recreates this service after
 * killing it.
 */
package in.talsara.edgelighting.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RemoteService extends Service {

    public class ReconnectConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            /**
             * Reconnect manually
             */

            startService(new Intent(RemoteService.this, LocalControllerService.class));
            // The same connection object is reused, so later disconnects trigger this reconnect
            // again.
            bindService(new Intent(RemoteService.this, LocalControllerService.class), connection, Context.BIND_IMPORTANT);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }
    }

    /**
     * Created in onCreate, which always runs before onStartCommand binds with it and before
     * onDestroy unbinds it.
     */
    public ReconnectConnection connection;

    public static void startService(Context context) {
        Intent i = new Intent(context, RemoteService.class);
        context.startService(i);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if(connection == null) {
            connection = new ReconnectConnection();
        }
        LocalControllerService.startAddCorners(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        bindService(new Intent(this, LocalControllerService.class),
                connection, Context.BIND_IMPORTANT );
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unbindService(connection);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
