/*
 * Shows one full-screen animated CornerAnimator overlay when the notification enhancement
 * preference is on, and keeps a static cache from package name to EdgeStyle. The constructor
 * builds the view, window manager and params, then fills the cache from enabled AppInfo rows in
 * the database. showForPackage displays the overlay only for cached packages, using that package's
 * style, while showView uses the default config. hideView stops the animation and detaches the
 * view. updateLayout recomputes size and offset for the current screen, and applyBrightness writes
 * brightness into the params, which reach the window only on the next add or update.
 */
package app.edge.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.WindowManager;

import app.display.DisplayConfigs;
import app.display.ScreenUtils;
import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;
import app.edge.model.EdgeStyle;
import app.edge.view.CornerAnimator;

import in.talsara.edgelighting.model.AppInfoDao;
import in.talsara.edgelighting.util.PreferenceUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EdgeLightingController implements CornerAnimator.ScreenChangeListener {

    public static EdgeLightingController instance;
    /**
     * Static, so it outlives any one instance; loadAppConfigs clears it and refills it, and
     * cacheConfigs with freshCache false merges into it.
     */
    public static final Map<String, EdgeStyle> configCache = new HashMap<>();
    public Context context;
    /**
     * A single view serves every notification, so only one lighting effect can show at a time.
     */
    public CornerAnimator edgeView;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Registers itself as the view's screen change listener before the params and cache are set
     * up.
     */
    public EdgeLightingController(Context context) {
        this.context = context;
        if (edgeView == null) {
            edgeView = new CornerAnimator(this.context);
            edgeView.setOnScreenConfigurationChangeListener(this);
        }

        if (windowManager == null) {
            windowManager = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                    WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            layoutParams.alpha = 1f;
            layoutParams.x=0;
            layoutParams.width=ScreenUtils.getScreenWidth(this.context);
            layoutParams.height=ScreenUtils.getScreenHeight(this.context);

            // The offset follows orientation: landscape (width > height) shifts x by half the
            // navigation bar height, portrait shifts y. A 126 px bar in portrait gives y = 63 and
            // x = 0; with no bar, both stay 0.
            boolean hasNavBar = ScreenUtils.getNavigationBarHeight(this.context) > 0;
            if (hasNavBar) {
                // Offset by half the navigation bar height along the longer side
                if (layoutParams.width > layoutParams.height) {

                    layoutParams.y = 0;
                    layoutParams.x = (ScreenUtils.getNavigationBarHeight(this.context)/2);

                } else {
                    layoutParams.y = (ScreenUtils.getNavigationBarHeight(this.context)/2);
                    layoutParams.x = 0;
                }
            }

            // Same API-level choice as the corner overlays, except that a single phone-type window
            // is used whenever a navigation bar exists.
            if (DisplayConfigs.isBelowNougat()) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else if(DisplayConfigs.isAtLeastOreo()){
                layoutParams.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            }else if (hasNavBar) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else {
                layoutParams.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }

            // These reassign the values already set above.
            layoutParams.width=ScreenUtils.getScreenWidth(context);

            layoutParams.height=ScreenUtils.getScreenHeight(context);
        }

        // Runs on each construction, clearing and reloading the shared static cache.
        loadAppConfigs();

    }

    /**
     * Changes only packages already cached, replacing the colors array and leaving the other style
     * fields as they were; an uncached package is ignored.
     */
    public void updateCachedConfig(AppInfo info) {
        if (configCache.containsKey(info.packageName)) {
            EdgeStyle style = configCache.get(info.packageName);
            style.colors = new int[]{info.mixedColorOne, info.mixedColorTwo, info.mixedColorThree};
        }
    }

    public final boolean isEnhanceEnabled() {
        return PreferenceUtils.getBoolean(context,"enhance_notification_enable");
    }

    /**
     * Does nothing while enhancement is off. When no navigation bar is reported, x and y keep
     * their previous values.
     */
    public void updateLayout() {
        try {
            if (isEnhanceEnabled() && edgeView != null) {
                layoutParams.width = ScreenUtils.getScreenWidth(context);
                layoutParams.height = ScreenUtils.getScreenHeight(context);
                boolean hasNavBar = ScreenUtils.getNavigationBarHeight(context) > 0;
                if (hasNavBar) {
                    if (layoutParams.width > layoutParams.height) {
                        layoutParams.y = 0;
                        layoutParams.x = (ScreenUtils.getNavigationBarHeight(context)/2);
                    } else {
                        layoutParams.y = (ScreenUtils.getNavigationBarHeight(context)/2);
                        layoutParams.x = 0;
                    }
                }
                // Updates an attached view in place; otherwise it adds the view, so a call while
                // hidden attaches it without starting the animation.
                if (edgeView.isAttachedToWindow()) {
                    windowManager.updateViewLayout(edgeView, layoutParams);
                } else {
                    windowManager.addView(edgeView, layoutParams);
                }
            }
        }catch(Exception e){e.printStackTrace();}
    }

    /**
     * Runs only while attached and stops the animation before removal. It has no try block, so
     * exceptions reach the caller.
     */
    public void hideView() {

        if (edgeView != null&&edgeView.isAttachedToWindow()) {
            if (edgeView.isAnimating()) {
                edgeView.stopAnimation();
            }
            windowManager.removeView(edgeView);
        }
    }

    /**
     * Brightness is written before addView so a newly added window carries it; if the view is
     * already attached, the new values are not sent to the window here.
     */
    public void showView() {
        try {
            if (!isEnhanceEnabled()) {
                return;
            }
            applyBrightness();
            if (!edgeView.isAttachedToWindow())
                windowManager.addView(edgeView, layoutParams);
            edgeView.setConfig(DisplayConfigs.loadConfig(context));

            edgeView.startAnimation();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads only rows whose enableState equals 1, and passes true so the cache starts empty.
     */
    public void loadAppConfigs() {
        DaoManager daoManager = DaoManager.getInstance(context);
        List<AppInfo> appInfos = daoManager.daoSession.getAppInfoDao().queryBuilder()
                .where(AppInfoDao.Properties.EnableState.eq(1)).list();
        cacheConfigs(appInfos, true);
    }

    /**
     * Packages already cached are skipped, so for duplicates the first entry wins and freshCache
     * false merges without overwriting. For example, with A cached and a list of A and B, only B
     * is added. Colors come from each AppInfo; the other style fields are copied from one default
     * config loaded per call.
     */
    public synchronized void cacheConfigs(List<AppInfo> appInfos, boolean freshCache) {

        if (freshCache) {
            configCache.clear();
        }
        EdgeStyle style;
        String pkg;
        EdgeStyle defaultStyle=DisplayConfigs.loadConfig(context);

            for (AppInfo appInfo : appInfos) {
                style = new EdgeStyle();
                pkg = appInfo.packageName;
                if (configCache.containsKey(pkg)) continue;

                int[] colors = new int[3];
                colors[0] = appInfo.mixedColorOne;
                colors[1] = appInfo.mixedColorTwo;
                colors[2] = appInfo.mixedColorThree;
                style.colors = colors;
                style.width = defaultStyle.width;
                style.opacity=defaultStyle.opacity;
                style.color=defaultStyle.color;
                style.size=defaultStyle.size;
                style.enabled=defaultStyle.enabled;

                configCache.put(pkg, style);

            }

    }

    /**
     * Same double-checked pattern as the corner manager; the first caller's context is kept.
     */
    public static EdgeLightingController getInstance(Context context) {
        if (instance == null) {
            synchronized (EdgeLightingController.class) {
                if (instance == null) {
                    instance = new EdgeLightingController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Skipped when the package is not cached or the view is already attached. The config is set,
     * the animation started and brightness applied before addView.
     */
    public void showForPackage(String packageName) {
        try {
            if (!isEnhanceEnabled()) {
                return;
            }
            if (configCache.containsKey(packageName) && !edgeView.isAttachedToWindow()) {
                EdgeStyle style = configCache.get(packageName);
                // Falls back to the default config if the cached value for this package is null.
                edgeView.setConfig(style==null?DisplayConfigs.loadConfig(context):style);
                edgeView.startAnimation();
                applyBrightness();
                windowManager.addView(edgeView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 1f forces full brightness; -1f is the WindowManager value for no override, leaving the
     * system setting in control.
     */
    public final void applyBrightness() {
        if (PreferenceUtils.getBoolean(context,"brighten_screen_when_notify_enable")) {
            layoutParams.screenBrightness = 1f;
            layoutParams.buttonBrightness = 1f;
        } else {
            layoutParams.screenBrightness = -1f;
            layoutParams.buttonBrightness = -1f;
        }
    }



}
