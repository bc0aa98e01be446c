// Stand-in for the ads library's ad listener (renamed API as the app calls it).
package com.google.android.gms.ads;

public abstract class AdListener {
    // Ad closed.
    public void a() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void d() {
    }

    public void e() {
    }
}
