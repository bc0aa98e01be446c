package app.display;

import app.edge.model.EdgeStyle;

import android.content.Context;
import android.os.Build;

import in.talsara.edgelighting.util.PreferenceUtils;

public class DisplayConfigs {

   public static boolean isAtLeastOreo() {
      return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
   }

   public static boolean isBelowNougat() {
      return Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
   }

   /**
    * Every field comes from a PreferenceUtils.getInt lookup by key. enabled is true only when the
    * stored value is exactly 1, and the value stored under the duration key is multiplied by 1000
    * before it is assigned to color.
    */
   public static EdgeStyle loadConfig(Context context) {
      EdgeStyle config = new EdgeStyle();
      config.enabled = PreferenceUtils.getInt(context, "notification_display_config") == 1;
      config.width = PreferenceUtils.getInt(context, "notification_style");
      config.color = PreferenceUtils.getInt(context, "notification_animation_duration") * 1000;
      config.opacity = PreferenceUtils.getInt(context, "notification_line_size");
      config.colors = new int[]{PreferenceUtils.getInt(context, "mixed_color_one"), PreferenceUtils.getInt(context, "mixed_color_two"), PreferenceUtils.getInt(context, "mixed_color_three")};
      return config;
   }
}
