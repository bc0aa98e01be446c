/*
 * Application entry point. It gives the wallet SDK the app context and calls the migrator's
 * startPOA, then stores itself in a static field for global access. It rebinds the notification
 * listener when the user has enabled it, and creates the billing client whose product check
 * decides paid status. isPaidUser reads that static field, so it works only after onCreate has
 * run.
 */
package in.talsara.edgelighting;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.service.notification.NotificationListenerService;

import com.appcoins.migrator.Utils;
import com.appcoins.sdk.billing.helpers.WalletUtils;

import d.b.a.a.a.c_2;
import d.b.a.a.a.g;

import app.shared.moreapps.RequestManager;

import in.talsara.edgelighting.service.NotificationListener;
import in.talsara.edgelighting.util.PreferenceUtils;

public class MyApp extends Application {
    public static MyApp instance;
    public Context appContext;

    public c_2 billing;

    /**
     * Returns what the billing client reports for the product id edgelight_paid. It throws
     * NullPointerException if called before onCreate sets instance and billing.
     */
    public static boolean isPaidUser() {
        return instance.billing.a("edgelight_paid");
    }

    @Override
    public void onCreate() {
        setApplicationContextSDK();
        launchPOA();
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();

        // requestRebind exists only from API 24 (N), so older devices skip it even when the
        // preference is on.
        if (PreferenceUtils.getBoolean(appContext, "enhance_notification_enable")
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            NotificationListenerService.requestRebind(new ComponentName(appContext, NotificationListener.class));

        new RequestManager(getApplicationContext());

        billing = new c_2(MyApp.this, "YOUR_LICENSE_KEY",
                new c_2.c_3() {
                    @Override
                    public void a(String productId, g details) {
                    }

                    @Override
                    public void b() {
                    }

                    @Override
                    public void c() {
                    }

                    @Override
                    public void a(int errorCode, Throwable error) {
                    }
                });
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        billing.e();
    }

    public void launchPOA() {
        Utils.startPOA(this, getApplicationContext());
    }

    public void setApplicationContextSDK() {
        WalletUtils.setContext(getApplicationContext());
    }

}
