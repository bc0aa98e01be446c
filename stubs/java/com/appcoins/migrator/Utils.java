// Stand-in for the app-store migration library's start call; does nothing.
package com.appcoins.migrator;

import android.app.Application;
import android.content.Context;

public class Utils {
    public static void startPOA(Application application, Context context) {
    }
}
