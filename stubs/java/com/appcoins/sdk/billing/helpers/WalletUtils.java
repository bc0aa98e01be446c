// Stand-in for the wallet billing SDK's context setter; does nothing.
package com.appcoins.sdk.billing.helpers;

import android.content.Context;

public class WalletUtils {
    public static void setContext(Context context) {
    }
}
