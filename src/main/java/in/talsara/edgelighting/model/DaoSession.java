/*
 * Builds the one AppInfoDao over the given database and registers it for AppInfo, so entity calls
 * on the session reach that DAO.
 */
package in.talsara.edgelighting.model;

import app.edge.model.AppInfo;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the app table's DAO over one open database.
 */
public class DaoSession extends AbstractDaoSession {

    private final AppInfoDao appInfoDao;

    public DaoSession(Database db) {
        super(db);
        appInfoDao = new AppInfoDao(new DaoConfig(db, AppInfoDao.class), this);
        registerDao(AppInfo.class, appInfoDao);
    }

    public AppInfoDao getAppInfoDao() {
        return appInfoDao;
    }
}
