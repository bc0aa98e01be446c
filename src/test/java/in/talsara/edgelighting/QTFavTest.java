/*
 * Checks that tapping the QTFav tile asks for two service starts: RemoteService first, then
 * LocalControllerService with the try_to_add_corners action.
 */
package in.talsara.edgelighting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import in.talsara.edgelighting.service.LocalControllerService;
import in.talsara.edgelighting.service.RemoteService;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class QTFavTest {
    @Test
    public void tapStartsBothServices() {
        QTFav tile = Robolectric.buildService(QTFav.class).create().get();
        ShadowApplication host = shadowOf(RuntimeEnvironment.getApplication());
        // Creating the tile may record starts of its own. Clearing the record leaves only what
        // onClick asks for.
        host.clearStartedServices();
        tile.onClick();
        List<Intent> started = host.getAllStartedServices();
        assertEquals(2, started.size());
        // The order of the recorded starts is part of the check, not just their number.
        assertEquals(RemoteService.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(LocalControllerService.class.getName(), started.get(1).getComponent().getClassName());
        assertEquals("try_to_add_corners", started.get(1).getAction());
    }
}
