/*
 * Quick Settings tile whose tap starts RemoteService and then asks LocalControllerService to add
 * the corners.
 */
package in.talsara.edgelighting;

import android.service.quicksettings.TileService;

import in.talsara.edgelighting.service.LocalControllerService;
import in.talsara.edgelighting.service.RemoteService;

public class QTFav extends TileService {
    @Override
    public void onClick() {
        super.onClick();
        RemoteService.startService(this);
        LocalControllerService.startAddCorners(this);
    }
}
