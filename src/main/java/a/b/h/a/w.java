package a.b.h.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;

/**
 * The app's settings, kept in the "in_round_corner" preferences; an absent key reads as false or
 * 0.
 */
public class w {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("in_round_corner", Context.MODE_PRIVATE);
    }

    public static boolean a(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int b(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void a(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void a(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static Drawable a(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
