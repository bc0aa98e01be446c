/*
 * Main screen. initViews puts a PulseFrafment into the content container, starts RemoteService and
 * LocalControllerService, runs StartupTask, and for non-paid users sets up an interstitial ad with
 * an AdReloadListener. onDestroy starts both services again so they are requested even as the
 * activity goes away.
 */
package in.talsara.edgelighting.ui.activity;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.support.v4.widget.DrawerLayout;

import app.about.listeners.AdReloadListener;
import app.about.listeners.base.BaseActivity;
import app.about.listeners.util.task.StartupTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import in.talsara.edgelighting.MyApp;
import in.talsara.edgelighting.R;
import in.talsara.edgelighting.service.LocalControllerService;
import in.talsara.edgelighting.service.RemoteService;
import in.talsara.edgelighting.ui.fragment.PulseFrafment;

public class MainActivity extends BaseActivity {

    public FragmentManager fragmentManager;
    public PulseFrafment pulseFragment;
    /**
     * -1 means no fragment shown yet, 1 means the pulse fragment is shown; the check stops a
     * second PulseFrafment from being added if initViews runs again on the same instance.
     */
    public int fragmentState = -1;
    public DrawerLayout mDlMain;
    public InterstitialAd interstitialAd;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        fragmentManager = getFragmentManager();
        if(fragmentState != 1) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // On the first pass pulseFragment is null, so it is added; for an existing fragment,
            // hide and then show in one transaction leave it visible.
            if(this.pulseFragment!=null) {
                fragmentTransaction.hide(this.pulseFragment);
            }
            if(this.pulseFragment == null) {
                this.pulseFragment = new PulseFrafment();
                fragmentTransaction.add(R.id.content,this.pulseFragment);
            } else {
                fragmentTransaction.show(this.pulseFragment);
            }
            fragmentState = 1;
            fragmentTransaction.commit();
        }

        // Both services are started on each initViews, with no check whether they already run.
        RemoteService.startService(this);
        LocalControllerService.startAddCorners(this);
        new StartupTask(this).execute();
        if (!MyApp.isPaidUser()) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdListener(new AdReloadListener(this));
            interstitialAd.a(new AdRequest.Builder().build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 124 is handled here and every other code goes to super. For 124 the loop stops at the
        // first denied result, and nothing else follows either way.
        if (requestCode != 124) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults != null && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Starting the services before super.onDestroy keeps them requested after the activity is
        // gone.
        RemoteService.startService(this);
        LocalControllerService.startAddCorners(this);
        super.onDestroy();
    }
}
