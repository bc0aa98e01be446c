/*
 * Installs two fake packages, one plain and one flagged as system, gives the plain one a
 * solid-colour icon and runs the startup task twice to completion. It then checks that there is
 * one row per installed package, each row's type, off state and label, and that all three colours
 * equal the icon colour.
 */
package app.about.listeners.util.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;

import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;

import in.talsara.edgelighting.model.AppInfoDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start-up sync of installed apps into the table. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartupTaskTest {

    Application app;

    @Before
    public void reset() {
        // Clears the singleton so getInstance builds a manager over this test's application
        // instead of reusing one from an earlier test.
        DaoManager.instance = null;
        app = RuntimeEnvironment.getApplication();
    }

    void install(String pkg, String label, int flags) {
        ApplicationInfo ai = new ApplicationInfo();
        ai.packageName = pkg;
        // loadLabel returns nonLocalizedLabel when it is set, which gives the title the test
        // expects.
        ai.nonLocalizedLabel = label;
        ai.flags = flags;
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = ai;
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    @Test
    public void insertsEachInstalledAppOnceWithTypeAndIconColour() throws Exception {
        install("com.example.alpha", "Alpha", 0);
        // Channels that 5 bits a channel keep exactly.
        shadowOf(app.getPackageManager()).setUnbadgedApplicationIcon("com.example.alpha", new ColorDrawable(0xFFFF8400));
        install("com.example.sys", "Sys", ApplicationInfo.FLAG_SYSTEM);
        // get() waits for each run, so the second starts only after the first has inserted, and it
        // must then add nothing.
        new StartupTask(app).execute().get();
        new StartupTask(app).execute().get();

        AppInfoDao dao = DaoManager.getInstance(app).daoSession.getAppInfoDao();
        // The expected count is whatever the package manager lists, so packages present before the
        // test count too.
        assertEquals(app.getPackageManager().getInstalledApplications(0).size(), dao.count());
        // unique() also fails on a second row of the same package.
        AppInfo alpha = dao.queryBuilder().where(AppInfoDao.Properties.PackageName.eq("com.example.alpha")).unique();
        assertEquals(List.of(1, 0, "Alpha"), List.of(alpha.appType, alpha.enableState, alpha.title));
        assertEquals(List.of(0xFFFF8400, 0xFFFF8400, 0xFFFF8400),
                List.of(alpha.mixedColorOne, alpha.mixedColorTwo, alpha.mixedColorThree));
        AppInfo sys = dao.queryBuilder().where(AppInfoDao.Properties.PackageName.eq("com.example.sys")).unique();
        assertEquals(0, sys.appType);
    }
}
