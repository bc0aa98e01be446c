/*
 * Robolectric tests for the app manager, run against a shadow package manager. Each test installs
 * fake packages, runs StartupTask to fill the AppInfo table, opens AppsManageActivity, and finds
 * rows on the user and system pages by their title text. Several statics outlive a test:
 * DaoManager, EdgeLightingController and its configCache, EdgeCornerManager and c_2. That is why
 * reset clears them first. The colour test pauses the list activity, builds AppConfigActivity
 * twice from the intent the long press started, then resumes the list. It checks both the database
 * row and configCache after OK and after cancel.
 */
package in.talsara.edgelighting.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import a.b.g.b.c_2;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.about.listeners.util.task.StartupTask;
import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;
import app.edge.ui.EdgeCornerManager;
import app.edge.ui.EdgeLightingController;

import com.larswerkman.holocolorpicker.ColorPicker;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.base.BaseAppListFragment;
import in.talsara.edgelighting.model.AppInfoDao;
import in.talsara.edgelighting.service.LocalControllerService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** App manager pages and per-app colours. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppsManageActivityTest {

    /**
     * Package of the user app whose enable state and colours every test inspects.
     */
    static final String ALPHA = "com.example.alpha";
    Application app;

    @Before
    public void reset() throws Exception {
        // Without these resets, rows and cached configs from an earlier test would leak in, and
        // assertions such as configCache not yet holding ALPHA would fail.
        DaoManager.instance = null;
        EdgeLightingController.instance = null;
        EdgeLightingController.configCache.clear();
        EdgeCornerManager.instance = null;
        // The local broadcast stand-in keeps its receivers (services of earlier tests) in a static.
        Field f = c_2.class.getDeclaredField("instance");
        // setAccessible lets the static be written even if it is not public; passing null as the
        // target works because the field is static.
        f.setAccessible(true);
        f.set(null, null);
        app = RuntimeEnvironment.getApplication();
    }

    void install(String pkg, String label, int flags) {
        // nonLocalizedLabel gives the row its title with no string resource. The flags decide the
        // page: FLAG_SYSTEM puts the app under systemAppsFragment, 0 under userAppsFragment.
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        ai.nonLocalizedLabel = label;
        ai.flags = flags;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
        // Each package gets an icon so the row's icon view has a drawable to show.
        shadowOf(app.getPackageManager()).setApplicationIcon(pkg, new ColorDrawable(0xFF2050E0));
    }

    /** Installs Alpha (user) and Sys (system), runs the start-up task, opens the app manager. */
    ActivityController<AppsManageActivity> open(boolean alphaLit) throws Exception {
        install(ALPHA, "Alpha", 0);
        install("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        // get() blocks until the start-up task has finished, so the table is filled before the
        // activity queries it.
        new StartupTask(app).execute().get();
        if (alphaLit) {
            // Writing enableState 1 straight into the database before the activity opens makes
            // Alpha start out selected.
            AppInfo row = row(ALPHA);
            row.enableState = 1;
            dao().update(row);
        }
        // setup() takes the activity through create, start and resume, so the pages are built and
        // bound when it returns.
        return Robolectric.buildActivity(AppsManageActivity.class).setup();
    }

    AppInfoDao dao() {
        return DaoManager.getInstance(app).daoSession.getAppInfoDao();
    }

    AppInfo row(String pkg) {
        // Expects at most one row per package name.
        return dao().queryBuilder().where(AppInfoDao.Properties.PackageName.eq(pkg)).unique();
    }

    static List<String> titles(BaseAppListFragment page) {
        List<String> titles = new ArrayList<>();
        // The rows sit inside the recycler's first child, not in the recycler itself. Only rows
        // already loaded and laid out are counted, which is why the paging test sees 20 before it
        // scrolls.
        ViewGroup rows = (ViewGroup) page.mRvAppList.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return titles;
    }

    static View rowView(BaseAppListFragment page, String title) {
        // If the title is missing, indexOf gives -1, getChildAt(-1) gives null, and the caller
        // fails with a NullPointerException.
        return ((ViewGroup) page.mRvAppList.getChildAt(0)).getChildAt(titles(page).indexOf(title));
    }

    static boolean badge(BaseAppListFragment page, String title) {
        // A row counts as selected only while its iv_app_selected view is VISIBLE.
        return rowView(page, title).findViewById(R.id.iv_app_selected).getVisibility() == View.VISIBLE;
    }

    static void click(View v) {
        v.performClick();
        // Idling the main looper runs work posted by the click, such as database writes and list
        // refreshes, before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesListToggleConfirmAndCancel() throws Exception {
        AppsManageActivity activity = open(false).get();
        // The controller service is created before any toggle, so confirming runs with it alive.
        Robolectric.buildService(LocalControllerService.class).create().get();
        BaseAppListFragment user = activity.userAppsFragment, system = activity.systemAppsFragment;
        assertTrue(titles(user).contains("Alpha"));
        assertFalse(titles(user).contains("Sys"));
        assertEquals(List.of("Sys"), titles(system));
        // The system page has one row (Sys), so its empty tip stays hidden.
        assertEquals(View.GONE, system.mTvSettledTip.getVisibility());

        assertFalse(badge(user, "Alpha"));
        click(rowView(user, "Alpha"));
        assertTrue(badge(user, "Alpha"));
        // Tapping a row only moves the badge. Nothing reaches the database or the cache until
        // fab_confirm is pressed.
        assertEquals(0, row(ALPHA).enableState);
        assertFalse(EdgeLightingController.configCache.containsKey(ALPHA));
        click(user.getView().findViewById(R.id.fab_confirm));
        assertEquals(1, row(ALPHA).enableState);
        assertTrue(EdgeLightingController.configCache.containsKey(ALPHA));

        click(rowView(user, "Alpha"));
        assertFalse(badge(user, "Alpha"));
        click(user.getView().findViewById(R.id.fab_cancel));
        // Cancel brings back the stored selection (badge shown again) and writes nothing, so
        // enableState stays 1.
        assertTrue(badge(user, "Alpha"));
        assertEquals(1, row(ALPHA).enableState);
    }

    @Test
    public void longListLoadsNextPageNearEndAndEmptyPageShowsTip() throws Exception {
        for (int i = 0; i < 25; i++) {
            install(String.format("com.example.app%02d", i), String.format("App %02d", i), 0);
        }
        new StartupTask(app).execute().get();
        AppsManageActivity activity = Robolectric.buildActivity(AppsManageActivity.class).setup().get();
        BaseAppListFragment user = activity.userAppsFragment;
        // AppType 1 marks user rows. total is more than the 25 installed here because the start-up
        // task also stores rows for other packages.
        long total = dao().queryBuilder().where(AppInfoDao.Properties.AppType.eq(1)).count();
        assertTrue(total > 25);
        // The first page holds 20 rows. The other total - 20 come only after scrolling.
        assertEquals(20, titles(user).size());
        assertEquals(View.VISIBLE, activity.systemAppsFragment.mTvSettledTip.getVisibility());
        assertEquals(View.GONE, user.mTvSettledTip.getVisibility());

        // Scrolling by the whole height of the loaded rows reaches their end, which should trigger
        // the next page. The idle then lets that load bind its rows.
        user.mRvAppList.scrollTo(0, user.mRvAppList.getChildAt(0).getHeight());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(total, titles(user).size());
        // After the last page, noMoreData is set so no further loads are asked for.
        assertTrue(user.mRvAppList.noMoreData);
    }

    @Test
    public void longPressOpensConfigWhoseOkSavesColoursAndCancelKeepsThem() throws Exception {
        // Alpha starts enabled, so getInstance puts it in configCache, as the next assertion
        // checks.
        ActivityController<AppsManageActivity> back = open(true);
        AppsManageActivity manager = back.get();
        EdgeLightingController.getInstance(app);
        assertTrue(EdgeLightingController.configCache.containsKey(ALPHA));
        rowView(manager.userAppsFragment, "Alpha").performLongClick();
        // Pausing here and resuming later mimics leaving the list for the config screen and coming
        // back.
        back.pause();
        // The long press started this intent, and the same intent builds both config activities
        // below.
        Intent intent = shadowOf(manager).getNextStartedActivity();
        assertEquals(AppConfigActivity.class.getName(), intent.getComponent().getClassName());

        // The old colour is kept to prove that cancel changes neither the row nor the cached
        // colors[0].
        int old = row(ALPHA).mixedColorOne;
        AppConfigActivity cancelled = Robolectric.buildActivity(AppConfigActivity.class, intent).setup().get();
        pick(cancelled, R.id.iv_mixed_color_1, 0xFFFF0000);
        click(cancelled.findViewById(R.id.btn_cancel));
        assertTrue(cancelled.isFinishing());
        assertEquals(old, row(ALPHA).mixedColorOne);
        assertEquals(old, EdgeLightingController.configCache.get(ALPHA).colors[0]);

        // One colour for each of the three swatches, in the order of mixedColorOne, Two and Three.
        int[] colours = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF};
        AppConfigActivity activity = Robolectric.buildActivity(AppConfigActivity.class, intent).setup().get();
        pick(activity, R.id.iv_mixed_color_1, colours[0]);
        pick(activity, R.id.iv_mixed_color_2, colours[1]);
        pick(activity, R.id.iv_mixed_color_3, colours[2]);
        click(activity.findViewById(R.id.btn_ok));
        assertTrue(activity.isFinishing());
        AppInfo saved = row(ALPHA);
        assertEquals(List.of(colours[0], colours[1], colours[2]),
                List.of(saved.mixedColorOne, saved.mixedColorTwo, saved.mixedColorThree));
        int[] cached = EdgeLightingController.configCache.get(ALPHA).colors;
        assertEquals(List.of(colours[0], colours[1], colours[2]), List.of(cached[0], cached[1], cached[2]));

        // Back in the list the row shows the saved colours, and toggle + OK keeps them.
        back.resume();
        BaseAppListFragment user = manager.userAppsFragment;
        int[] ids = {R.id.iv_mixed_color_1, R.id.iv_mixed_color_2, R.id.iv_mixed_color_3};
        for (int i = 0; i < 3; i++) {
            // Each swatch is drawn into an 8x8 bitmap and its centre pixel is compared. NATIVE
            // graphics mode is needed so drawing gives real pixel values.
            Drawable swatch = ((ImageView) rowView(user, "Alpha").findViewById(ids[i])).getDrawable();
            Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            swatch.setBounds(0, 0, 8, 8);
            swatch.draw(new Canvas(b));
            assertEquals(colours[i], b.getPixel(4, 4));
        }
        // Alpha was lit, so this tap turns it off. Confirm then stores enableState 0 but keeps the
        // three saved colours.
        click(rowView(user, "Alpha"));
        click(user.getView().findViewById(R.id.fab_confirm));
        saved = row(ALPHA);
        assertEquals(0, saved.enableState);
        assertEquals(List.of(colours[0], colours[1], colours[2]),
                List.of(saved.mixedColorOne, saved.mixedColorTwo, saved.mixedColorThree));
    }

    /** Taps a swatch, sets the picker in its dialog and presses OK. */
    static void pick(AppConfigActivity activity, int swatch, int colour) {
        // The swatch tap opens the picker dialog, and getLatestDialog returns it because it is the
        // last one shown.
        click(activity.findViewById(swatch));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((ColorPicker) dialog.findViewById(R.id.cp_colors_panel)).setColor(colour);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }
}
