/*
 * Pairs a Bitmap with an AppInfo, copying that app's display fields onto itself and keeping the
 * original object in source.
 */
package app.edge.model;

import android.graphics.Bitmap;

public class EdgeBitmapItem extends AppInfo {
    public Bitmap bitmap;
    public AppInfo source;


    /**
     * Copies fields one at a time, so any AppInfo field not assigned here keeps its default value
     * in the new item.
     */
    public EdgeBitmapItem(AppInfo appInfo, Bitmap bitmap) {
        this.title = appInfo.title;
        this.source = appInfo;
        this.displayMode = appInfo.displayMode;
        this.enableState = appInfo.enableState;
        this.sortIndex = appInfo.sortIndex;
        this.packageName = appInfo.packageName;
        this.bitmap = bitmap;
        this.mixedColorOne=appInfo.mixedColorOne;
        this.mixedColorTwo=appInfo.mixedColorTwo;
        this.mixedColorThree=appInfo.mixedColorThree;
    }
}
