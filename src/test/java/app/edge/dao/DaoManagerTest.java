/*
 * Exercises the AppInfo table through the DaoManager singleton's session: inserting rows, querying
 * by app type and enable state, updating, and rejecting a second row for the same package name.
 */
package app.edge.dao;

import android.database.SQLException;

import app.edge.model.AppInfo;

import in.talsara.edgelighting.model.AppInfoDao;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DaoManagerTest {

    AppInfoDao dao;

    @Before
    public void open() {
        // The singleton is static and outlives a test, so clearing it makes getInstance build a
        // manager for this test's fresh application.
        DaoManager.instance = null;
        dao = DaoManager.getInstance(RuntimeEnvironment.getApplication()).daoSession.getAppInfoDao();
    }

    /**
     * Both conditions must match; an empty list means no row has that type and state.
     */
    List<AppInfo> query(int type, int state) {
        return dao.queryBuilder().where(AppInfoDao.Properties.AppType.eq(type),
                AppInfoDao.Properties.EnableState.eq(state)).list();
    }

    @Test
    public void appTableInsertsQueriesUpdatesAndKeepsPackagesUnique() {
        // Constructor order as used here is id, package name, app type, enable state, title, then
        // the three mixed colours.
        dao.insert(new AppInfo(null, "com.user", 1, 0, "User", 1, 2, 3));
        dao.insert(new AppInfo(null, "com.system", 0, 0, "System", 4, 5, 6));

        List<AppInfo> users = query(1, 0);
        assertEquals(1, users.size());
        AppInfo user = users.get(0);
        assertEquals("com.user", user.packageName);
        assertEquals("User", user.title);
        assertEquals(3, user.mixedColorThree);
        assertEquals("com.system", query(0, 0).get(0).packageName);

        user.enableState = 1;
        user.mixedColorOne = 7;
        dao.update(user);
        assertTrue(query(1, 0).isEmpty());
        // detachAll drops the session's cached entities, so the next query reads the row back from
        // the table instead of returning the object updated in memory.
        dao.detachAll();
        assertEquals(7, query(1, 1).get(0).mixedColorOne);

        try {
            dao.insert(new AppInfo(null, "com.user", 1, 0, "Again", 0, 0, 0));
            fail("second row with the same package name");
        } catch (SQLException expected) {
        }
        // The rejected insert leaves the count at two.
        assertEquals(2, dao.count());
    }
}
