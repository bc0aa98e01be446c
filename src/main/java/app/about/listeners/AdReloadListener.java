package app.about.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import in.talsara.edgelighting.ui.activity.MainActivity;

/**
 * Asks for a new interstitial ad from a(). Failures and the other callbacks are ignored.
 */
public class AdReloadListener extends AdListener {

    public final MainActivity owner;

    public AdReloadListener(MainActivity owner) {
        this.owner = owner;
    }

    // Requests a new ad for the owner
    @Override
    public void a() {
        owner.interstitialAd.a(new AdRequest.Builder().build());
    }

    /**
     * Called when an ad request failed.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
