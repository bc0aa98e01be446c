/*
 * Runs in the background, walking every installed application and giving each package the table
 * lacks a new row, switched off, with all three colours set to its icon's dominant colour.
 * Existing rows are left as they are, so running it again adds only packages installed since. Rows
 * are never removed here.
 */
package app.about.listeners.util.task;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import app.display.ScreenUtils;
import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;

import in.talsara.edgelighting.model.AppInfoDao;

/**
 * Adds every installed app that the table does not hold yet, switched off, in its icon's dominant
 * colour.
 */
public class StartupTask extends AsyncTask<Void, Void, Void> {

    public final Context context;

    public StartupTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Void doInBackground(Void... params) {
        PackageManager pm = context.getPackageManager();
        AppInfoDao dao = DaoManager.getInstance(context).daoSession.getAppInfoDao();
        for (ApplicationInfo app : pm.getInstalledApplications(0)) {
            // A package that already has any row is skipped, so its saved state and colours
            // survive a rerun.
            if (dao.queryBuilder().where(AppInfoDao.Properties.PackageName.eq(app.packageName)).count() > 0) {
                continue;
            }
            int color = ScreenUtils.getDominantColor(ScreenUtils.createIconBitmap(context, app.loadIcon(pm)));
            AppInfo info = new AppInfo();
            info.packageName = app.packageName;
            // System apps get type 0 and all others 1, the values BaseAppListFragment pages by.
            info.appType = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 0 : 1;
            info.enableState = 0;
            info.title = app.loadLabel(pm).toString();
            info.mixedColorOne = color;
            info.mixedColorTwo = color;
            info.mixedColorThree = color;
            dao.insert(info);
        }
        return null;
    }
}
