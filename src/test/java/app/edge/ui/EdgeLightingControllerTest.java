/*
 * Checks how EdgeLightingController.cacheConfigs fills its static per-package configCache. With
 * the second argument false, existing entries are kept and only new packages are added. With true,
 * the cache is rebuilt from the given list. Each new entry takes the global style from preferences
 * and its colours from the app.
 */
package app.edge.ui;

import static org.junit.Assert.*;

import android.content.Context;
import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;
import app.edge.model.EdgeStyle;
import in.talsara.edgelighting.util.PreferenceUtils;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EdgeLightingControllerTest {
    /**
     * Builds an app with type 1 and enable state 1, whose three colours are color, color + 1 and
     * color + 2.
     */
    static AppInfo app(String pkg, int color) {
        return new AppInfo(null, pkg, 1, 1, pkg, color, color + 1, color + 2);
    }

    @Test
    public void cacheConfigsKeepsOrRenewsAndCopiesTheGlobalStyle() {
        // The controller, its static cache and the DAO singleton all survive between tests, so
        // they are reset first.
        EdgeLightingController.instance = null;
        EdgeLightingController.configCache.clear();
        DaoManager.instance = null;
        Context ctx = RuntimeEnvironment.getApplication();
        EdgeLightingController controller = EdgeLightingController.getInstance(ctx);
        controller.cacheConfigs(Arrays.asList(app("a", 10)), true);
        // These preferences are written only after "a" is cached, so they can apply only to
        // entries created later.
        PreferenceUtils.putInt(ctx, "notification_style", 2);
        PreferenceUtils.putInt(ctx, "notification_animation_duration", 5);
        PreferenceUtils.putInt(ctx, "notification_line_size", 7);
        PreferenceUtils.putInt(ctx, "notification_display_config", 1);

        // With false, "a" keeps colour 10 rather than 20. Of the two "b" apps, the first (30)
        // wins.
        controller.cacheConfigs(Arrays.asList(app("a", 20), app("b", 30), app("b", 40)), false);
        assertEquals(10, EdgeLightingController.configCache.get("a").colors[0]);
        EdgeStyle b = EdgeLightingController.configCache.get("b");
        assertArrayEquals(new int[]{30, 31, 32}, b.colors);
        assertEquals(2, b.width);
        assertEquals(5000, b.color);
        assertEquals(7, b.opacity);
        assertTrue(b.enabled);

        // With true, "a" is dropped and "b" is replaced by the new colour 50.
        controller.cacheConfigs(Arrays.asList(app("b", 50)), true);
        assertEquals(Arrays.asList("b"), Arrays.asList(EdgeLightingController.configCache.keySet().toArray()));
        assertEquals(50, EdgeLightingController.configCache.get("b").colors[0]);
    }
}
