/*
 * Robolectric tests of MainActivity start-up. The AsyncTask executor is replaced so tasks are
 * collected instead of run, which lets a test check that exactly one task was queued, run it by
 * hand, and idle the looper before querying the database. The first test covers a free start over
 * stored preferences, ad requests, service starts and the app's own row. The second covers the
 * interstitial reload and the two dismiss listeners.
 */
package in.talsara.edgelighting.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import app.about.listeners.NegativeDismissListener;
import app.about.listeners.PositiveDismissListener;
import app.edge.dao.DaoManager;
import com.google.android.gms.ads.AdRequest;
import in.talsara.edgelighting.model.AppInfoDao;
import in.talsara.edgelighting.ui.fragment.PulseFrafment;
import in.talsara.edgelighting.util.PreferenceUtils;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runnables handed to the AsyncTask executor, kept unrun until a test runs them.
     */
    private final List<Runnable> tasks = new ArrayList<>();

    @Before
    public void setUp() {
        // Clears the database manager so each test opens a fresh one.
        DaoManager.instance = null;
        // overrideExecutor makes every AsyncTask land in tasks, so start-up work does not run by
        // itself.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    @Test
    public void freeUserSeesStoredSettingsDisabledPaidControlsAdsServicesAndSync() {
        // A free start stores the free defaults but keeps the stored colours and switches.
        app.getSharedPreferences("in_round_corner", 0).edit().putInt("corner_size", 60)
                .putInt("corner_color", 0xFF00FF00).putInt("mixed_color_two", 0xFFFF0000).commit();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        PulseFrafment f = a.pulseFragment;
        // The stored corner_size of 60 is replaced by the free default 30 in both the preference
        // and the UI.
        assertEquals(30, PreferenceUtils.getInt(a, "corner_size"));
        assertEquals("30", f.mTvCornerSize.getText().toString());
        assertEquals(30, f.mSbChangeCornerSize.getProgress());
        assertEquals("19%", f.mTvOpacity.getText().toString());
        assertEquals("Square edges", f.mTvDisplayConfigSummary.getText().toString());
        assertEquals("Rotate clockwise", f.mTvAnimationStyleSummary.getText().toString());
        assertEquals("3", f.mTvLineSize.getText().toString());
        assertEquals("5s", f.mTvAnimationDuration.getText().toString());
        // The stored corner colour and the second mixed colour survive the free start unchanged.
        assertEquals(0xFF00FF00, PreferenceUtils.getInt(a, "corner_color"));
        assertEquals(0xFF00FF00, f.cornerColor);
        assertEquals(0xFFFF0000, f.mixedColors[1]);
        // For a free user every paid control is disabled.
        for (View v : new View[]{f.mSwLightScreenEnable, f.mSmixedcolorEnable,
                f.mSystemappEnable, f.mIvMixedColorOne, f.mIvMixedColorTwo, f.mIvMixedColorThree,
                f.mSbChangeLineSize, f.mSbChangeAnimationDuration, f.mSbChangeCornerSize, f.mSbChangeOpacity})
            assertFalse(v.isEnabled());
        // Each ad view received a load request during start-up.
        assertNotNull(f.madview.lastRequest);
        assertNotNull(f.madview1.lastRequest);
        assertNotNull(f.madview4.lastRequest);
        List<String> started = new ArrayList<>();
        // Drains every started service intent and records its short class name and action. A
        // missing action shows as "null".
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            started.add(i.getComponent().getShortClassName() + ":" + i.getAction());
        assertTrue(started.toString(), started.contains(".service.RemoteService:null"));
        assertTrue(started.toString(), started.contains(".service.LocalControllerService:try_to_add_corners"));
        // Start-up queued exactly one task. Running it and idling stores exactly one AppInfo row
        // for this app's own package.
        assertEquals(1, tasks.size());
        tasks.get(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        AppInfoDao dao = DaoManager.getInstance(a).daoSession.getAppInfoDao();
        assertEquals(1, dao.queryBuilder().where(AppInfoDao.Properties.PackageName.eq(a.getPackageName())).count());
    }

    @Test
    public void adCloseLoadsNewInterstitialAndDismissListenersDismiss() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdRequest first = a.interstitialAd.lastRequest;
        assertNotNull(first);
        // After the listener's a() is called, lastRequest must be a new, non-null request, not the
        // first one.
        a.interstitialAd.listener.a();
        assertNotSame(first, a.interstitialAd.lastRequest);
        assertNotNull(a.interstitialAd.lastRequest);
        // A dialog button dismisses by itself; the listeners are called straight, as a caller would.
        for (DialogInterface.OnClickListener l : new DialogInterface.OnClickListener[]{
                new PositiveDismissListener(a), new NegativeDismissListener(a)}) {
            // Each listener gets a dialog that is really showing, and must dismiss it. The same
            // button constant is passed to both.
            AlertDialog d = new AlertDialog.Builder(a).setMessage("m").show();
            l.onClick(d, DialogInterface.BUTTON_POSITIVE);
            assertFalse(d.isShowing());
        }
    }
}
