/*
 * Opens the app's database once and keeps one DaoSession over it for every caller. The writable
 * database is opened in the constructor, which creates the APP_INFO table when the file is first
 * made.
 */
package app.edge.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import in.talsara.edgelighting.model.AppInfoDao;
import in.talsara.edgelighting.model.DaoSession;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * The one database of the app, "edge_lighting.db"; its table is made on first open.
 */
public class DaoManager {

    public static DaoManager instance;
    public DaoSession daoSession;

    public DaoManager(Context context) {
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, "edge_lighting.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // This runs only when the file is new, so the table is created without an
                // if-not-exists guard.
                AppInfoDao.createTable(new StandardDatabase(db), false);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        daoSession = new DaoSession(new StandardDatabase(helper.getWritableDatabase()));
    }

    /**
     * Synchronized so the background StartupTask and the UI thread cannot each build a manager;
     * the application context is kept so that no activity is held.
     */
    public static synchronized DaoManager getInstance(Context context) {
        if (instance == null) {
            instance = new DaoManager(context.getApplicationContext());
        }
        return instance;
    }
}
