/*
 * Plain holder for one listed app: its icon address, shown title and package name.
 */
package app.shared.moreapps;

/**
 * One entry of the more-apps list.
 */
public class AppInfo {
    public String iconUrl;
    public String title;
    public String packageName;

    public AppInfo(String iconUrl, String title, String packageName) {
        this.iconUrl = iconUrl;
        this.title = title;
        this.packageName = packageName;
    }
}
