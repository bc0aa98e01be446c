// Stand-in for the ads library's interstitial ad (renamed API as the app calls it): records requests, shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public AdListener listener;
    public AdRequest lastRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void a(AdRequest request) {
        lastRequest = request;
    }
}
