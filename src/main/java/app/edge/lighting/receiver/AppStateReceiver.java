/*
 * Holds the running LocalControllerService and, on the enable-state action, has its edge manager
 * reload the per-app configs.
 */
package app.edge.lighting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import in.talsara.edgelighting.service.LocalControllerService;

/**
 * Reloads the lighting cache when the enabled apps or the lighting settings change.
 */
public class AppStateReceiver extends BroadcastReceiver {
    private final LocalControllerService service;

    public AppStateReceiver(LocalControllerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored; BaseAppListFragment.confirm sends this one after saving
        // toggles.
        if ("in.talsara.edgelighting.ACTION_APP_ENABLE_STATE_CHANGED".equals(intent.getAction())) {
            service.edgeManager.loadAppConfigs();
        }
    }
}
