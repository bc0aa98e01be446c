/*
 * Robolectric tests for PulseFrafment's settings controls inside MainActivity. The CheckOps shadow
 * makes checkOp honour modes set with setMode, so each test can allow or deny the op that the
 * corner switch depends on. open() builds a new activity and drains the service and activity
 * starts it made, so each later actions() call reports only what the step under test sent. To
 * prove a denied step wrote nothing, tests compare a full snapshot of the preference map before
 * and after. AsyncTasks are dropped, so start-up work never runs.
 */
package in.talsara.edgelighting.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import app.edge.dao.DaoManager;
import com.larswerkman.holocolorpicker.ColorPicker;
import in.talsara.edgelighting.MyApp;
import in.talsara.edgelighting.R;
import in.talsara.edgelighting.service.NotificationListener;
import in.talsara.edgelighting.ui.activity.MainActivity;
import in.talsara.edgelighting.util.PreferenceUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PulseFrafmentTest.CheckOps.class)
public class PulseFrafmentTest {
    /** Robolectric's checkOp(int, int, String) answers 0 whatever the mode; this one reads setMode's modes. */
    @Implements(AppOpsManager.class)
    public static class CheckOps extends ShadowAppOpsManager {
        @Implementation
        protected int checkOp(int op, int uid, String packageName) {
            // checkOpNoThrow reads the mode from the table that setMode fills. MODE_ERRORED is
            // turned into a SecurityException, as the platform's checkOp does.
            int mode = checkOpNoThrow(op, uid, packageName);
            if (mode == AppOpsManager.MODE_ERRORED) throw new SecurityException("op " + op);
            return mode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the file PreferenceUtils reads and writes, as the comparisons with stored() depend
     * on.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("in_round_corner", 0);
    private ShadowAppOpsManager ops;
    private MainActivity a;
    private PulseFrafment f;

    @Before
    public void setUp() {
        DaoManager.instance = null;
        // The executor drops every AsyncTask, so only the UI code under test touches preferences.
        ShadowPausedAsyncTask.overrideExecutor(r -> { });
        ops = shadowOf(app.getSystemService(AppOpsManager.class));
        // By default the op is errored, so a test starts with the corner switch blocked.
        overlayOp(false);
    }

    private void overlayOp(boolean allowed) {
        // Sets the mode CheckOps reports for op 24 and this app: allowed, or errored so that
        // checkOp throws.
        ops.setMode(24, Process.myUid(), app.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private void listener(boolean enabled) {
        // The listener counts as enabled only when the secure setting names this package and
        // NotificationListener. The empty string means none is enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                enabled ? app.getPackageName() + "/" + NotificationListener.class.getName() : "");
    }

    private void open() {
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        f = a.pulseFragment;
        actions();
        // Empty loops throw away queued intents so later checks see only new starts.
        while (shadowOf(a).getNextStartedActivity() != null) { }
        while (shadowOf(a).getNextStartedActivityForResult() != null) { }
    }

    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        click(f.rootView.findViewById(id));
    }

    /** Actions of the service starts made since the last call. */
    private List<String> actions() {
        List<String> list = new ArrayList<>();
        // Also empties the shadow's queue, so the next call starts from nothing.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) list.add(i.getAction());
        return list;
    }

    private Map<String, ?> stored() {
        // Copied into a HashMap so a before snapshot can be compared by content with a later one.
        return new HashMap<>(prefs.getAll());
    }

    /** Sets the colour on the open dialog's picker, presses the button and returns the picked colour. */
    private int pick(AlertDialog d, int color, int button) {
        ColorPicker picker = d.findViewById(R.id.cp_colors_panel);
        picker.setColor(color);
        d.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns what the picker holds after setColor, so assertions use its colour, not the
        // requested one.
        return picker.getColor();
    }

    @Test
    public void cornerSwitchNeedsOverlayOpAndCornerIconsToggle() {
        open();
        Map<String, ?> before = stored();
        f.mSwCornerEnable.setChecked(true);
        // With the op errored, turning the switch on only asks for the overlay settings screen
        // with request code 2222. It stores nothing and starts no service.
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.getAction());
        assertEquals(2222, request.requestCode);
        assertEquals(before, stored());
        assertEquals(List.of(), actions());

        overlayOp(true);
        f.mSwCornerEnable.setChecked(false);
        // Drains whatever turning the switch off sent, so the next check sees only the action from
        // turning it on.
        actions();
        f.mSwCornerEnable.setChecked(true);
        assertTrue(PreferenceUtils.getBoolean(a, "corner_enable"));
        assertEquals(List.of("corner_enable"), actions());

        // The left-top corner starts enabled. Each tap flips it and sends one
        // corner_left_top_enable action.
        click(f.mIvCornerLeftTop);
        assertFalse(PreferenceUtils.getBoolean(a, "corner_left_top_enable"));
        click(f.mIvCornerLeftTop);
        assertTrue(PreferenceUtils.getBoolean(a, "corner_left_top_enable"));
        assertEquals(List.of("corner_left_top_enable", "corner_left_top_enable"), actions());

        // A tap on the corner row flips the setting once; the free user's choices outlive a reopen.
        click(R.id.rl_corner_enable_layout);
        assertFalse(PreferenceUtils.getBoolean(a, "corner_enable") || f.mSwCornerEnable.isChecked());
        click(R.id.rl_corner_enable_layout);
        click(f.mIvCornerRightBottom);
        open();
        // Corner enable was tapped off and back on, and right-bottom was tapped off. Both states
        // survive a new activity.
        assertTrue(PreferenceUtils.getBoolean(a, "corner_enable") && f.mSwCornerEnable.isChecked());
        assertFalse(PreferenceUtils.getBoolean(a, "corner_right_bottom_enable") || f.cornerRightBottomEnable);
    }

    @Test
    public void cornerColourOkStoresAndSendsCancelChangesNothing() {
        open();
        click(R.id.change_color_layout);
        // OK stores the picked colour, updates cornerColor and sends a single corner_color action.
        int color = pick((AlertDialog) ShadowDialog.getLatestDialog(), 0xFF00FF00, DialogInterface.BUTTON_POSITIVE);
        assertEquals(color, PreferenceUtils.getInt(a, "corner_color"));
        assertEquals(color, f.cornerColor);
        assertEquals(List.of("corner_color"), actions());

        Map<String, ?> before = stored();
        click(R.id.change_color_layout);
        // The negative button leaves the preferences, cornerColor and the service queue untouched.
        pick((AlertDialog) ShadowDialog.getLatestDialog(), 0xFF0000FF, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, stored());
        assertEquals(color, f.cornerColor);
        assertEquals(List.of(), actions());
    }

    @Test
    public void enhanceNotificationNeedsTheListener() {
        overlayOp(true);
        open();
        Map<String, ?> before = stored();
        f.mSwEnhanceNotificationEnable.setChecked(true);
        // With no listener enabled, turning the switch on opens the listener settings, unchecks
        // itself and stores nothing.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        assertFalse(f.mSwEnhanceNotificationEnable.isChecked());
        assertEquals(before, stored());
        assertEquals(List.of(), actions());

        listener(true);
        // Resetting to false makes the next check a real change that has to be stored and sent.
        PreferenceUtils.putBoolean(a, "enhance_notification_enable", false);
        f.mSwEnhanceNotificationEnable.setChecked(true);
        assertTrue(PreferenceUtils.getBoolean(a, "enhance_notification_enable"));
        assertEquals(List.of("enhance_notification_enable"), actions());
    }

    @Test
    public void overlayResultFollowsListenerAndOverlayOp() {
        open();
        // canDrawOverlays, listener, op -> stored enhance, corner (null: nothing stored)
        Object[][] cases = {{true, true, true, true, true}, {true, true, false, true, false},
                {true, false, true, false, true}, {true, false, false, null, null}, {false, true, true, null, null}};
        for (Object[] c : cases) {
            ShadowSettings.setCanDrawOverlays((boolean) c[0]);
            listener((boolean) c[1]);
            overlayOp((boolean) c[2]);
            // Both keys are removed so that a null read proves this round wrote nothing.
            prefs.edit().remove("enhance_notification_enable").remove("corner_enable").commit();
            // 2222 is the request code the corner switch used, so this replays its result.
            f.onActivityResult(2222, 0, null);
            String at = Arrays.toString(c);
            assertEquals(at, c[3], prefs.getAll().get("enhance_notification_enable"));
            assertEquals(at, c[4], prefs.getAll().get("corner_enable"));
            // The switches are compared only when a value was stored. In the null cases their
            // state is left as it was.
            if (c[3] != null) {
                assertEquals(at, c[3], f.mSwEnhanceNotificationEnable.isChecked());
                assertEquals(at, c[4], f.mSwCornerEnable.isChecked());
            }
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidUserStoresPaidSettings() {
        // Records a purchase of edgelight_paid before the activity opens, so the fragment starts
        // in paid mode.
        MyApp.instance.billing.testPurchase("edgelight_paid");
        open();
        click(R.id.rl_brighten_enable_layout);
        assertTrue(PreferenceUtils.getBoolean(a, "brighten_screen_when_notify_enable"));
        // The system-apps row flips its switch; the mixed-colour switch's change stores both.
        click(R.id.rl_systemapp_enable_layout);
        click(R.id.rl_appcolor_enable_layout);
        assertTrue(PreferenceUtils.getBoolean(a, "mixed_notification_enable"));
        assertTrue(PreferenceUtils.getBoolean(a, "systemapp_enable"));
        List<String> sent = actions();
        assertTrue(sent.toString(), sent.containsAll(List.of("brighten_screen_when_notify_enable",
                "mixed_notification_enable", "systemapp_enable")));

        click(f.mIvMixedColorTwo);
        int color = pick(ShadowAlertDialog.getLatestAlertDialog(), 0xFFFF0000, DialogInterface.BUTTON_POSITIVE);
        assertEquals(color, PreferenceUtils.getInt(a, "mixed_color_two"));
        assertEquals(color, f.mLgvMixedColorsPreview.colors[1]);
        Drawable swatch = f.mIvMixedColorTwo.getDrawable();
        // The bitmap is the swatch's own size and is sampled at its centre. NATIVE graphics mode
        // makes the drawn pixel real.
        Bitmap b = Bitmap.createBitmap(swatch.getIntrinsicWidth(), swatch.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        swatch.setBounds(0, 0, b.getWidth(), b.getHeight());
        swatch.draw(new Canvas(b));
        assertEquals(color, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));

        click(R.id.rl_notification_display_config);
        // Picking item 1 stores 1 and shows "Rounded edges". Item 3 of the style list below stores
        // 3 and shows "Blink".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(1, PreferenceUtils.getInt(a, "notification_display_config"));
        assertEquals("Rounded edges", f.mTvDisplayConfigSummary.getText().toString());
        click(R.id.rl_change_animation_style);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(3, PreferenceUtils.getInt(a, "notification_style"));
        assertEquals("Blink", f.mTvAnimationStyleSummary.getText().toString());
        // Each stored change sent exactly one action, in the order made.
        assertEquals(List.of("mixed_color_two", "notification_display_config", "notification_style"), actions());

        for (SeekBar bar : new SeekBar[]{f.mSbChangeLineSize, f.mSbChangeAnimationDuration}) {
            int old = bar.getProgress();
            float x = bar.getWidth() * 0.6f, y = bar.getHeight() / 2f;
            // A down and an up at 60% of the width move the thumb there. The progress must change,
            // so it was not already at that point.
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            assertNotEquals(old, bar.getProgress());
        }
        assertEquals(f.mSbChangeLineSize.getProgress(), PreferenceUtils.getInt(a, "notification_line_size"));
        assertEquals(f.mSbChangeAnimationDuration.getProgress(), PreferenceUtils.getInt(a, "notification_animation_duration"));
        // Each bar stores its own progress and sends one action.
        assertEquals(List.of("notification_line_size", "notification_animation_duration"), actions());
    }

    @Test
    public void freeUserGetsNoPaidDialogsOrWrites() {
        open();
        Map<String, ?> before = stored();
        for (int id : new int[]{R.id.rl_notification_display_config, R.id.rl_change_animation_style,
                R.id.rl_brighten_enable_layout, R.id.rl_appcolor_enable_layout, R.id.rl_systemapp_enable_layout})
            click(id);
        // No clicked row opened any dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(f.mSwLightScreenEnable.isChecked() || f.mSmixedcolorEnable.isChecked());
        assertEquals(before, stored());
        assertEquals(List.of(), actions());
    }
}
