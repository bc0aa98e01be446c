/*
 * Plain data for one app's lighting settings, filled by StartupTask, paged by the app list and
 * edited by AppConfigActivity.
 */
package app.edge.model;

/**
 * One installed app, a row of the APP_INFO table (see AppInfoDao). displayMode and sortIndex are
 * not stored.
 */
public class AppInfo {
    public Long id;
    public String packageName;
    /** 1 for a user app, 0 for a system app. */
    public int appType;
    /** 1 when the app's notifications light the edges. */
    public int enableState;
    public String title;
    /**
     * The three lighting colours as ARGB ints; StartupTask sets all three to the icon's dominant
     * colour.
     */
    public int mixedColorOne;
    public int mixedColorTwo;
    public int mixedColorThree;
    public int displayMode;
    public int sortIndex;

    public AppInfo() {
    }

    /**
     * Sets every stored column; displayMode and sortIndex stay at 0.
     */
    public AppInfo(Long id, String packageName, int appType, int enableState, String title,
                   int mixedColorOne, int mixedColorTwo, int mixedColorThree) {
        this.id = id;
        this.packageName = packageName;
        this.appType = appType;
        this.enableState = enableState;
        this.title = title;
        this.mixedColorOne = mixedColorOne;
        this.mixedColorTwo = mixedColorTwo;
        this.mixedColorThree = mixedColorThree;
    }
}
