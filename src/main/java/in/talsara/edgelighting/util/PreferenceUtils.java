/*
 * Reads and writes single settings in one private preferences file, opened afresh on every call.
 */
package in.talsara.edgelighting.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in the "in_round_corner" preferences; an absent key reads as false or
 * 0.
 */
public class PreferenceUtils {

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("in_round_corner", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * apply updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
