/*
 * Draws four corner overlays, each added as its own window through the WindowManager. show reloads
 * the preference values and removes any corners already added, then calls addCorner once per entry
 * in positions. addCorner sets gravity, offset and window type on one shared layoutParams object
 * before each addView, so the values one corner leaves behind carry over to the next. Disabled
 * corners are still added, only hidden, and removeCorners detaches every stored view and empties
 * the map. One instance is shared through getInstance.
 */
package app.edge.ui;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import app.display.DisplayConfigs;
import app.display.ScreenUtils;
import app.edge.view.CornerView;

import in.talsara.edgelighting.util.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class EdgeCornerManager {
    /**
     * Set lazily by getInstance; being public and non-final, it can also be read or replaced
     * directly.
     */
    public static EdgeCornerManager instance;
    /**
     * These keys serve both as switch labels in addCorner and as keys in cornerViews.
     */
    private final static String SIDE_LEFT_TOP="left_tops";
    private final static String SIDE_LEFT_BOTTOM="left_bottoms";
    private final static String SIDE_RIGHT_TOP="right_tops";
    private final static String SIDE_RIGHT_BOTTOM="right_bottoms";
    /**
     * show adds corners in this order: left top, left bottom, right top, right bottom.
     */
    public final static String positions[] = new String[]{
            SIDE_LEFT_TOP,
            SIDE_LEFT_BOTTOM,
            SIDE_RIGHT_TOP,
            SIDE_RIGHT_BOTTOM};
    /**
     * size, opacity and color come from preferences in loadSettings and are passed to every
     * CornerView built after that call.
     */
    public int size;
    public int opacity;
    public int color;
    public Context context;
    /**
     * Read in addCorner to decide whether each new view gets showCorner or hideCorner.
     */
    public boolean leftTopEnabled,leftBottomEnabled,rightTopEnabled,rightBottomEnabled;
    /**
     * Views currently added to the window manager, keyed by side; removeCorners walks its values
     * to detach them.
     */
    public Map<String,CornerView> cornerViews=new HashMap<>();
    public boolean showing;
    public WindowManager windowManager;
    /**
     * A single params object reused for every corner; addCorner overwrites gravity, x, y and type
     * before each add.
     */
    public WindowManager.LayoutParams layoutParams;

    /**
     * Settings load first, then the window manager comes from the application context and the
     * params cover the full screen. They are neither focusable nor touchable, so the corners never
     * take input.
     */
    public EdgeCornerManager(Context context) {
        this.context = context;
        loadSettings();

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

            layoutParams.width = ScreenUtils.getScreenWidth(this.context);
            layoutParams.height = ScreenUtils.getScreenHeight(this.context);
        }

    }

    /**
     * Double-checked lazy creation; the context passed on the first call stays with the instance,
     * and later contexts are ignored.
     */
    public static EdgeCornerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (EdgeCornerManager.class) {
                if (instance == null) {
                    instance = new EdgeCornerManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the master corner switch; nothing in this class consults it, so callers must check it
     * before calling show.
     */
    public final boolean isCornerEnabled() {
        return PreferenceUtils.getBoolean(context,"corner_enable");
    }

    /**
     * Must run before addCorner so new views get current values; show calls it every time.
     */
    public final void loadSettings() {
        this.size = PreferenceUtils.getInt(context,"corner_size");
        this.opacity = PreferenceUtils.getInt(context,"corner_opacity");
        this.color = PreferenceUtils.getInt(context,"corner_color");
        this.leftTopEnabled=PreferenceUtils.getBoolean(context,"corner_left_top_enable");
        this.leftBottomEnabled=PreferenceUtils.getBoolean(context,"corner_left_bottom_enable");
        this.rightTopEnabled=PreferenceUtils.getBoolean(context,"corner_right_top_enable");
        this.rightBottomEnabled=PreferenceUtils.getBoolean(context,"corner_right_bottom_enable");
    }


    /**
     * If removeView throws part way, clear and the showing update are skipped, so the map still
     * holds every view, including those already removed.
     */
    public void removeCorners() {
        try {
            for (View c : cornerViews.values()) {
                windowManager.removeView(c);
            }
            cornerViews.clear();
            showing=false;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds from scratch, so repeated calls replace the corners rather than stacking a second
     * set. showing becomes true only after all four adds succeed; a failure leaves the corners
     * added so far in place.
     */
    public void show(){
        loadSettings();

        if(!cornerViews.isEmpty()){
            removeCorners();
        }

        try {
            for (String p : positions) {
                addCorner(p);
            }
            showing = true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * A side not in positions falls to default: enabled stays true and gravity and offsets remain
     * from the previous call, yet the view is still added and stored under that key.
     */
    public void addCorner(String side) {
        boolean enabled=true;
        switch (side){
            case SIDE_LEFT_TOP:
                enabled=leftTopEnabled;

                layoutParams.y = 0;
                layoutParams.x =0;
                layoutParams.gravity= Gravity.TOP | Gravity.LEFT;
                break;
            case SIDE_RIGHT_TOP:
                enabled=rightTopEnabled;

                layoutParams.y = 0;
                layoutParams.x =0;
                layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            case SIDE_LEFT_BOTTOM:
                enabled=leftBottomEnabled;

                layoutParams.x=0;

                // With BOTTOM gravity, y is measured up from the bottom edge, so a negative value
                // moves the window down; a 126 px navigation bar gives y = -126.
                // FLAG_LAYOUT_NO_LIMITS allows the window to extend past the screen bounds.
                layoutParams.y=-ScreenUtils.getNavigationBarHeight(context);
                layoutParams.gravity =  Gravity.BOTTOM | Gravity.LEFT;
                break;
            case SIDE_RIGHT_BOTTOM:
                enabled=rightBottomEnabled;
                layoutParams.x=0;
                layoutParams.y=-ScreenUtils.getNavigationBarHeight(context);
                // Height is reassigned here only; the other sides keep the value set in the
                // constructor or by an earlier call.
                layoutParams.height=ScreenUtils.getScreenHeight(context);
                layoutParams.gravity=Gravity.BOTTOM | Gravity.RIGHT;
                break;
            default:
                break;
        }

        boolean hasNavBar = ScreenUtils.getNavigationBarHeight(context) > 0;

        // Window type depends on API level: toast below Nougat and application overlay from Oreo
        // onward. Between those, top corners use the system error type and bottom corners the
        // phone type when a navigation bar exists; without one, every corner uses system error.
        if (DisplayConfigs.isBelowNougat()) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        } else if(DisplayConfigs.isAtLeastOreo()){
            layoutParams.type= WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else if (hasNavBar) {
            switch (side) {
                case SIDE_LEFT_TOP:
                    layoutParams.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                    break;
                case SIDE_RIGHT_TOP:
                    layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
                    break;
                case SIDE_LEFT_BOTTOM:
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    break;
                case SIDE_RIGHT_BOTTOM:
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    break;
                default:
                    break;
            }
        } else {
            layoutParams.type=WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }

        // Read after the switch, so the view's location matches the gravity just chosen for this
        // side.
        int gravity=layoutParams.gravity;
        CornerView c = new CornerView(context);
        c.setColor(color);
        c.setCornerOpacity(opacity);
        c.setCornerSize(size);
        c.setLocation(gravity);

        // A disabled corner still becomes a window, so a full run of show yields one map entry per
        // position.
        if(enabled) {
            c.showCorner();
        }else {
            c.hideCorner();
        }

        // put replaces any earlier entry under the same side, and the view it held is then no
        // longer reachable for removeCorners.
        if(!cornerViews.containsValue(c)) {
            windowManager.addView(c, layoutParams);
            cornerViews.put(side, c);
        }
    }
}
