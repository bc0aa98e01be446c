/*
 * Checks that DisplayConfigs.loadConfig builds an EdgeStyle from values written through
 * PreferenceUtils, and that each call rereads them.
 */
package app.display;

import static org.junit.Assert.*;

import android.content.Context;
import app.edge.model.EdgeStyle;
import in.talsara.edgelighting.util.PreferenceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DisplayConfigsTest {
    @Test
    public void loadConfigMapsTheSettings() {
        Context ctx = RuntimeEnvironment.getApplication();
        PreferenceUtils.putInt(ctx, "notification_style", 3);
        PreferenceUtils.putInt(ctx, "notification_animation_duration", 4);
        PreferenceUtils.putInt(ctx, "notification_line_size", 6);
        PreferenceUtils.putInt(ctx, "mixed_color_one", 0xFF112233);
        PreferenceUtils.putInt(ctx, "mixed_color_two", 0xFF445566);
        PreferenceUtils.putInt(ctx, "mixed_color_three", 0xFF778899);
        EdgeStyle style = DisplayConfigs.loadConfig(ctx);
        // The mapping is crossed: notification_style lands in width, the duration in color and the
        // line size in opacity.
        assertEquals(3, style.width);
        // A stored duration of 4 comes back multiplied by 1000, giving 4000.
        assertEquals(4000, style.color);
        assertEquals(6, style.opacity);
        assertArrayEquals(new int[]{0xFF112233, 0xFF445566, 0xFF778899}, style.colors);
        // Rounded edges only for display config 1.
        assertFalse(style.enabled);
        // Because loadConfig rereads the preferences on every call, changing the display config
        // between calls flips enabled: 1 gives true, 2 gives false.
        PreferenceUtils.putInt(ctx, "notification_display_config", 1);
        assertTrue(DisplayConfigs.loadConfig(ctx).enabled);
        PreferenceUtils.putInt(ctx, "notification_display_config", 2);
        assertFalse(DisplayConfigs.loadConfig(ctx).enabled);
    }
}
