/*
 * Runs a settings screen for corner and notification edge lighting. It reads stored preferences
 * into fields, binds those fields to switches, sliders, color swatches and summaries, and writes
 * user changes back to preferences. Either setupFreeContent or setupPaidContent fills the fields,
 * then loadFreeContent or loadPaidContent pushes them into the views; the load methods only read
 * the fields, so the matching setup call has to run first. After a write, boolean toggles pass
 * their key to startAction, while slider, list and color values pass theirs to sendAction. Corner
 * lighting needs the overlay op, enhanced notifications also need this package among the listed
 * notification listeners, and onResume and onActivityResult bring the switches back in line with
 * what is granted.
 */
package in.talsara.edgelighting.ui.fragment;

import a.b.g.a.j0;
import a.b.h.a.k;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.provider.Settings;
import android.support.v7.app.AlertController;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;

import d.b.a.a.a.c_2;
import d.b.a.a.a.g;

import in.talsara.edgelighting.MyApp;
import in.talsara.edgelighting.R;
import in.talsara.edgelighting.base.BaseFragment;
import in.talsara.edgelighting.ui.activity.AppsManageActivity;
import in.talsara.edgelighting.ui.widget.LinearGradientView;
import in.talsara.edgelighting.util.PreferenceUtils;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Listens to its own seek bars for live label updates and for stored values on release. The four
 * c_2.c_3 callbacks near the end have empty bodies.
 */
public class PulseFrafment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, c_2.c_3 {
    /**
     * madview, madview1 and madview4 are loaded with ads on the free path and hidden on the paid
     * path.
     */
    public AdView madview;
    public boolean cornerEnable;
    public boolean notifyEnable;
    public int cornerSize;
    /**
     * Ranges 0 to 255 on the opacity slider and is shown as a truncated percentage by
     * formatOpacityPercent.
     */
    public int cornerOpacity;
    public int cornerColor;
    public boolean cornerLeftTopEnable;
    public boolean cornerLeftBottomEnable;
    public boolean cornerRightTopEnable;
    public boolean cornerRightBottomEnable;
    private static final String[] LAYOUT_KEYS = {
            "left_top",
            "left_bottom",
            "right_top",
            "right_bottom"};
    /**
     * Replaced by the display_config string array during setup; displayConfig picks the entry
     * shown as the summary.
     */
    public String[] displayConfigs = new String[2];
    public String[] animationStyles = new String[5];
    public boolean enhanceNotificationEnable;
    public boolean lightScreenEnable;
    public boolean mixedColorEnable;
    public boolean systemAppEnable;
    /**
     * Index into displayConfigs, stored under notification_display_config; it must be a valid
     * position in that array, or the summary lookup in the load methods fails.
     */
    public int displayConfig;
    /**
     * Slot 0, 1 and 2 pair with the keys mixed_color_one, mixed_color_two and mixed_color_three,
     * and with the swatches mIvMixedColorOne to Three.
     */
    public int[] mixedColors = new int[3];
    /**
     * Bound to a slider with max 15; animationDuration uses a slider with max 30 and is shown with
     * an "s" suffix.
     */
    public int lineSize;
    public int animationDuration;
    public int animationStyle;
    public ImageView mIvCornerLeftTop;
    public ImageView mIvCornerRightTop;
    public ImageView mIvCornerLeftBottom;
    public ImageView mIvCornerRightBottom;
    public ImageView mIvCurrentColor;
    public TextView mTvOpacity;
    public TextView mTvCornerSize;
    public com.google.android.gms.ads.AdView madview1;
    public com.google.android.gms.ads.AdView madview4;
    public SeekBar mSbChangeOpacity;
    public SeekBar mSbChangeCornerSize;
    public Switch mSwCornerEnable;
    public Switch mSwNotifyEnable;
    public TextView mTvLineSize;
    public TextView mTvAnimationDuration;
    public SeekBar mSbChangeLineSize;
    public SeekBar mSbChangeAnimationDuration;
    public ImageView mIvMixedColorOne;
    public ImageView mIvMixedColorTwo;
    public ImageView mIvMixedColorThree;
    public Switch mSwLightScreenEnable;
    public TextView mTvDisplayConfigSummary;
    public TextView mTvAnimationStyleSummary;
    public LinearGradientView mLgvMixedColorsPreview;
    public Switch mSwEnhanceNotificationEnable;
    public RelativeLayout mRlNotifyEnable;

    public Switch mSmixedcolorEnable;
    public Switch mSystemappEnable;
    public RelativeLayout mRlCornerEnable;
    /**
     * Visible only while the mixed color switch is checked, toggled in onmixedcolorEnableChanged.
     */
    public RelativeLayout mRlApplayoutEnable;
    public RelativeLayout mRlsystemApplayoutEnable;

    @Override
    public void setupFreeContent() {
        // One request is built and loaded into all three ad views.
        AdRequest adRequest = new AdRequest.Builder().build();
        madview.loadAd(adRequest);
        madview1.loadAd(adRequest);
        madview4.loadAd(adRequest);
        // The colors and the switches a free user can change take what is stored under the same
        // key in "in_round_corner", falling back to the default given when it is absent.
        SharedPreferences pref = PreferenceUtils.prefs(activity);
        PreferenceUtils.putBoolean(activity, "corner_enable", pref.getBoolean("corner_enable", false));
        PreferenceUtils.putBoolean(activity, "notification_enable", pref.getBoolean("notification_enable", true));
        // Unlike the preserved keys, corner_size 30 and corner_opacity 50 are written
        // unconditionally, so any stored value is replaced each time the free setup runs.
        PreferenceUtils.putInt(activity, "corner_size", 30);
        PreferenceUtils.putInt(activity, "corner_opacity", 50);
        PreferenceUtils.putInt(activity, "corner_color",
                pref.getInt("corner_color", activity.getColor(R.color.black)));
        PreferenceUtils.putBoolean(activity, "corner_left_top_enable", pref.getBoolean("corner_left_top_enable", true));
        PreferenceUtils.putBoolean(activity, "corner_left_bottom_enable", pref.getBoolean("corner_left_bottom_enable", true));
        PreferenceUtils.putBoolean(activity, "corner_right_top_enable", pref.getBoolean("corner_right_top_enable", true));
        PreferenceUtils.putBoolean(activity, "corner_right_bottom_enable", pref.getBoolean("corner_right_bottom_enable", true));
        PreferenceUtils.putBoolean(activity, "enhance_notification_enable", pref.getBoolean("enhance_notification_enable", true));
        // The brighten, mixed and system app flags, display config 0, line size 3, duration 5 and
        // style 0 are also forced on every free setup, so values chosen while paid are overwritten
        // here.
        PreferenceUtils.putBoolean(activity, "brighten_screen_when_notify_enable", false);
        PreferenceUtils.putBoolean(activity, "mixed_notification_enable", false);
        PreferenceUtils.putBoolean(activity, "systemapp_enable", false);
        PreferenceUtils.putInt(activity, "notification_display_config", 0);
        // All three mixed colors fall back to the same color2 resource, so with nothing stored the
        // three swatches start identical.
        PreferenceUtils.putInt(activity, "mixed_color_one",
                pref.getInt("mixed_color_one", activity.getResources().getColor(R.color.color2, null)));
        PreferenceUtils.putInt(activity, "mixed_color_two",
                pref.getInt("mixed_color_two", activity.getResources().getColor(R.color.color2, null)));
        PreferenceUtils.putInt(activity, "mixed_color_three",
                pref.getInt("mixed_color_three", activity.getResources().getColor(R.color.color2, null)));
        PreferenceUtils.putInt(activity, "notification_line_size", 3);
        PreferenceUtils.putInt(activity, "notification_animation_duration", 5);
        PreferenceUtils.putInt(activity, "notification_style", 0);
        // These reads come after the put calls above with the same keys, so that order must be
        // kept.
        cornerEnable = PreferenceUtils.getBoolean(activity, "corner_enable");
        notifyEnable = PreferenceUtils.getBoolean(activity, "notification_enable");
        cornerSize = PreferenceUtils.getInt(activity, "corner_size");
        cornerOpacity = PreferenceUtils.getInt(activity, "corner_opacity");
        cornerColor = PreferenceUtils.getInt(activity, "corner_color");
        cornerLeftTopEnable = PreferenceUtils.getBoolean(activity, "corner_left_top_enable");
        cornerLeftBottomEnable = PreferenceUtils.getBoolean(activity, "corner_left_bottom_enable");
        cornerRightTopEnable = PreferenceUtils.getBoolean(activity, "corner_right_top_enable");
        cornerRightBottomEnable = PreferenceUtils.getBoolean(activity, "corner_right_bottom_enable");
        // These arrays are indexed later by displayConfig and animationStyle in the load methods
        // and the choice dialogs.
        displayConfigs = activity.getResources().getStringArray(R.array.display_config);
        animationStyles = activity.getResources().getStringArray(R.array.notification_animation_style);
        enhanceNotificationEnable = PreferenceUtils.getBoolean(activity, "enhance_notification_enable");
        lightScreenEnable = PreferenceUtils.getBoolean(activity, "brighten_screen_when_notify_enable");
        mixedColorEnable = PreferenceUtils.getBoolean(activity, "mixed_notification_enable");
        systemAppEnable = PreferenceUtils.getBoolean(activity, "systemapp_enable");
        displayConfig = PreferenceUtils.getInt(activity, "notification_display_config");
        mixedColors[0] = PreferenceUtils.getInt(activity, "mixed_color_one");
        mixedColors[1] = PreferenceUtils.getInt(activity, "mixed_color_two");
        mixedColors[2] = PreferenceUtils.getInt(activity, "mixed_color_three");
        lineSize = PreferenceUtils.getInt(activity, "notification_line_size");
        animationDuration = PreferenceUtils.getInt(activity, "notification_animation_duration");
        animationStyle = PreferenceUtils.getInt(activity, "notification_style");
    }

    @Override
    public void loadPaidContent() {
        // On the paid path every control stays usable except the notify switch, which is disabled
        // below.
        mSwEnhanceNotificationEnable.setChecked(enhanceNotificationEnable);
        mSwLightScreenEnable.setChecked(lightScreenEnable);
        mSmixedcolorEnable.setChecked(mixedColorEnable);
        mSystemappEnable.setChecked(systemAppEnable);
        // Shows the entry of the loaded array at the stored index, e.g. a stored 1 shows the
        // second display_config string.
        mTvDisplayConfigSummary.setText(displayConfigs[displayConfig]);
        tintImageView(mIvMixedColorOne, mixedColors[0]);
        tintImageView(mIvMixedColorTwo, mixedColors[1]);
        tintImageView(mIvMixedColorThree, mixedColors[2]);
        mLgvMixedColorsPreview.setMixedColors(mixedColors);
        // Appending an empty string turns the int into the label text.
        mTvLineSize.setText(lineSize + "");
        mSbChangeAnimationDuration.setProgress(animationDuration);
        mSbChangeAnimationDuration.setMax(30);
        // The listener is attached after progress and max are set.
        mSbChangeAnimationDuration.setOnSeekBarChangeListener(this);
        mTvAnimationDuration.setText(animationDuration + "s");
        mSbChangeLineSize.setProgress(lineSize);
        mSbChangeLineSize.setMax(15);
        mSbChangeLineSize.setOnSeekBarChangeListener(this);
        mTvAnimationStyleSummary.setText(animationStyles[animationStyle]);
        mSwCornerEnable.setChecked(cornerEnable);
        mSwNotifyEnable.setChecked(notifyEnable);
        // The notify switch shows its stored state but cannot be toggled on the paid path; the
        // free path leaves it enabled.
        mSwNotifyEnable.setEnabled(false);
        mSbChangeCornerSize.setProgress(cornerSize);
        mSbChangeCornerSize.setMax(100);
        mSbChangeCornerSize.setOnSeekBarChangeListener(this);
        // Max is raised before progress is set, so a stored opacity such as 200 is kept rather
        // than clamped to the default max of 100.
        mSbChangeOpacity.setMax(255);
        mSbChangeOpacity.setProgress(cornerOpacity);
        mSbChangeOpacity.setOnSeekBarChangeListener(this);
        mTvCornerSize.setText(cornerSize + "");
        // A stored opacity of 50 shows as 19%, since 50 / 255 * 100 is about 19.6 and is
        // truncated.
        mTvOpacity.setText(formatOpacityPercent((float) cornerOpacity));
        // Each call loads a fresh selected-color drawable and tints it with the corner color.
        showCurrentColor(cornerColor);
        tintCornerIcon(mIvCornerLeftTop, cornerLeftTopEnable);
        tintCornerIcon(mIvCornerLeftBottom, cornerLeftBottomEnable);
        tintCornerIcon(mIvCornerRightTop, cornerRightTopEnable);
        tintCornerIcon(mIvCornerRightBottom, cornerRightBottomEnable);

    }


    /**
     * Only the field and the switch flip; nothing is stored in this method.
     */
    public void enhanceNotification() {
        if (enhanceNotificationEnable) {
            enhanceNotificationEnable = false;
            mSwEnhanceNotificationEnable.setChecked(false);
        } else if (!enhanceNotificationEnable) {
            enhanceNotificationEnable = true;
            mSwEnhanceNotificationEnable.setChecked(true);
        }

    }

    @Override
    public void loadFreeContent() {
        // On the free path the enhance, corner and notify switches remain usable, while the
        // paid-only controls below are shown but disabled.
        mSwEnhanceNotificationEnable.setChecked(enhanceNotificationEnable);

        // The light screen and mixed color switches are shown unchecked regardless of their
        // fields, then disabled.
        mSwLightScreenEnable.setChecked(false);
        mSmixedcolorEnable.setChecked(false);
        mSmixedcolorEnable.setEnabled(false);
        // The system app switch shows the loaded value but cannot be changed.
        mSystemappEnable.setChecked(systemAppEnable);
        mSystemappEnable.setEnabled(false);
        mSwLightScreenEnable.setEnabled(false);
        mTvDisplayConfigSummary.setText(displayConfigs[displayConfig]);
        // Swatches and preview still show the stored colors, but the preview and all three
        // swatches are disabled right after.
        tintImageView(mIvMixedColorOne, mixedColors[0]);
        tintImageView(mIvMixedColorTwo, mixedColors[1]);
        tintImageView(mIvMixedColorThree, mixedColors[2]);
        mLgvMixedColorsPreview.setMixedColors(mixedColors);
        mLgvMixedColorsPreview.setEnabled(false);
        mIvMixedColorOne.setEnabled(false);
        mIvMixedColorTwo.setEnabled(false);
        mIvMixedColorThree.setEnabled(false);
        mTvLineSize.setText(lineSize + "");
        mSbChangeAnimationDuration.setProgress(animationDuration);
        mSbChangeAnimationDuration.setMax(30);
        mSbChangeAnimationDuration.setOnSeekBarChangeListener(this);
        // Each slider is bound exactly as on the paid path and then disabled, so its label shows
        // the value without allowing changes.
        mSbChangeAnimationDuration.setEnabled(false);
        mTvAnimationDuration.setText(animationDuration + "s");
        mSbChangeLineSize.setProgress(lineSize);
        mSbChangeLineSize.setMax(15);
        mSbChangeLineSize.setOnSeekBarChangeListener(this);
        mSbChangeLineSize.setEnabled(false);
        mTvAnimationStyleSummary.setText(animationStyles[animationStyle]);
        mSwCornerEnable.setChecked(cornerEnable);
        mSwNotifyEnable.setChecked(notifyEnable);
        mSbChangeCornerSize.setProgress(cornerSize);
        mSbChangeCornerSize.setMax(100);
        mSbChangeCornerSize.setOnSeekBarChangeListener(this);
        mSbChangeCornerSize.setEnabled(false);
        mSbChangeOpacity.setMax(255);
        mSbChangeOpacity.setProgress(cornerOpacity);
        mSbChangeOpacity.setOnSeekBarChangeListener(this);
        mSbChangeOpacity.setEnabled(false);
        mTvCornerSize.setText(cornerSize + "");
        mTvOpacity.setText(formatOpacityPercent((float) cornerOpacity));
        showCurrentColor(cornerColor);
        tintCornerIcon(mIvCornerLeftTop, cornerLeftTopEnable);
        tintCornerIcon(mIvCornerLeftBottom, cornerLeftBottomEnable);
        tintCornerIcon(mIvCornerRightTop, cornerRightTopEnable);
        tintCornerIcon(mIvCornerRightBottom, cornerRightBottomEnable);
    }

    public final boolean hasOverlayOp() {
        // The result decides whether corner lighting may be on, in onResume,
        // onCornerEnableChanged, setEnhanceNotification and onActivityResult.
        AppOpsManager manager = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        boolean allowed = false;
        // checkOp is not public API, so it is called through reflection
        try {
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // 24 is the op of drawing over other apps, checked for the calling uid.
            Object obj = method.invoke(manager, 24, Binder.getCallingUid(), activity.getPackageName());
            // Any mode but MODE_ALLOWED, or any exception from lookup, invoke or the Integer cast,
            // leaves allowed false.
            if ((Integer) obj == AppOpsManager.MODE_ALLOWED) {
                allowed = true;
            }
        } catch (Exception ignore) {

        }
        return allowed;
    }

    /**
     * True only when this app's package name is in the set returned by j0.a(activity).
     */
    public boolean isNotificationListenerEnabled() {
        Set<String> packageNames = j0.a(activity);
        if (packageNames.contains(activity.getPackageName())) {
            return true;
        }
        return false;
    }

    /**
     * Opens the system overlay permission screen for this package; the request code 2222 is the
     * one onActivityResult checks.
     */
    public final void requestOverlayPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        startActivityForResult(intent, 2222);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the overlay request is handled, and only when Settings.canDrawOverlays now reports
        // true.
        if (requestCode == 2222) {
            if (Settings.canDrawOverlays(activity)) {
                // Each branch stores enhance_notification_enable equal to the listener check and
                // corner_enable equal to the overlay op, e.g. listener on and op off gives enhance
                // true and corner false. When both checks fail, none of the three branches runs
                // and nothing changes. The checks are queried again for each condition.
                if (isNotificationListenerEnabled() && hasOverlayOp()) {

                    PreferenceUtils.putBoolean(activity, "enhance_notification_enable", true);
                    startAction("enhance_notification_enable");
                    PreferenceUtils.putBoolean(activity, "corner_enable", true);
                    startAction("corner_enable");
                    cornerEnable = true;
                    mSwCornerEnable.setChecked(true);
                    enhanceNotificationEnable = true;
                    mSwEnhanceNotificationEnable.setChecked(true);
                }
                if (isNotificationListenerEnabled() && !hasOverlayOp()) {
                    PreferenceUtils.putBoolean(activity, "enhance_notification_enable", true);
                    startAction("enhance_notification_enable");
                    PreferenceUtils.putBoolean(activity, "corner_enable", false);
                    startAction("corner_enable");
                    cornerEnable = false;
                    mSwCornerEnable.setChecked(false);
                    enhanceNotificationEnable = true;
                    mSwEnhanceNotificationEnable.setChecked(true);
                }
                if (!isNotificationListenerEnabled() && hasOverlayOp()) {
                    PreferenceUtils.putBoolean(activity, "enhance_notification_enable", false);
                    startAction("enhance_notification_enable");
                    PreferenceUtils.putBoolean(activity, "corner_enable", true);
                    startAction("corner_enable");
                    cornerEnable = true;
                    mSwCornerEnable.setChecked(true);
                    enhanceNotificationEnable = false;
                    mSwEnhanceNotificationEnable.setChecked(false);
                }

            }
        }
    }

    /**
     * Opens the per-app management screen.
     */
    public void onClickAppsManagerLayout() {
        AppsManageActivity.start(activity);
    }

    /**
     * Flips the switch before the field; nothing is stored in this method.
     */
    public void onClickCornerLayout() {
        if (cornerEnable) {
            mSwCornerEnable.setChecked(false);
            cornerEnable = false;

        } else {
            mSwCornerEnable.setChecked(true);
            cornerEnable = true;
        }
    }

    /**
     * For free users the tap does nothing; paid users get a list of the display configurations.
     */
    public void onClickDisplayConfigLayout() {
        if (MyApp.isPaidUser()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(displayConfigs,
                    new DialogInterface.OnClickListener() {
                        // which is the tapped position, e.g. the second entry stores 1 and shows
                        // displayConfigs[1].
                        public void onClick(DialogInterface dialog, int which) {
                            mTvDisplayConfigSummary.setText(displayConfigs[which]);
                            PreferenceUtils.putInt(activity, "notification_display_config", which);
                            sendAction("notification_display_config");
                        }
                    });
            builder.create();
            builder.show();
        }
    }

    public void onClickNotifyLayout() {
        if (notifyEnable) {
            mSwNotifyEnable.setChecked(false);
            notifyEnable = false;

        } else {
            mSwNotifyEnable.setChecked(true);
            notifyEnable = true;
        }
    }

    /**
     * Paid users only; the chosen position is stored under notification_style and shown as the
     * summary.
     */
    public void clickAnimationStyleLayout() {
        if (MyApp.isPaidUser()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setItems(animationStyles,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            mTvAnimationStyleSummary.setText(animationStyles[which]);
                            PreferenceUtils.putInt(activity, "notification_style", which);
                            sendAction("notification_style");
                        }
                    });
            builder.create();
            builder.show();
        }
    }

    /**
     * Paid users only; flips the field and the switch without storing anything here.
     */
    public void clickLightEnableLayout() {
        if (MyApp.isPaidUser()) {
            if (lightScreenEnable) {
                lightScreenEnable = false;
                mSwLightScreenEnable.setChecked(false);
            } else {
                lightScreenEnable = true;
                mSwLightScreenEnable.setChecked(true);
            }
        }
    }

    /**
     * Paid users only; flips the field and the switch without storing anything here.
     */
    public void clickmixedcolorenable() {
        if (MyApp.isPaidUser()) {
            if (mixedColorEnable) {
                mixedColorEnable = false;
                mSmixedcolorEnable.setChecked(false);
            } else {
                mixedColorEnable = true;
                mSmixedcolorEnable.setChecked(true);
            }
        }
    }

    /**
     * No paid check here, but onsystemappEnableChanged stores the value only for paid users.
     */
    public void clicksystemappenable() {
        if (systemAppEnable) {
            systemAppEnable = false;
            mSystemappEnable.setChecked(false);
        } else {
            systemAppEnable = true;
            mSystemappEnable.setChecked(true);
        }
    }

    /**
     * Reads the switch state that was just set and persists it.
     */
    public void onCornerEnableChanged() {

        if (mSwCornerEnable.isChecked()) {

            // Without the overlay op, the settings screen is opened and the method returns before
            // storing or calling startAction; onResume or onActivityResult then set the switch
            // from the granted state.
            if (!hasOverlayOp()) {
                requestOverlayPermission();
                return;
            }
            PreferenceUtils.putBoolean(activity, "corner_enable", true);
            cornerEnable = true;
            mSwCornerEnable.setChecked(true);

        } else {
            PreferenceUtils.putBoolean(activity, "corner_enable", false);
            cornerEnable = false;
            mSwCornerEnable.setChecked(false);
        }
        // Reached by both branches, so turning corners off is always stored and announced.
        startAction("corner_enable");
    }

    /**
     * The switch state is stored directly with no permission check, and the field is updated after
     * startAction.
     */
    public void onNotifyEnableChanged() {
        boolean enabled = mSwNotifyEnable.isChecked();
        PreferenceUtils.putBoolean(activity, "notification_enable", enabled);
        startAction("notification_enable");
        notifyEnable = enabled;
    }

    public void onEnhanceNotificationEnableChanged() {
        setEnhanceNotification(mSwEnhanceNotificationEnable.isChecked());
    }

    /**
     * For free users a change of this switch is not stored.
     */
    public void onLightScreenEnableChanged() {
        if (MyApp.isPaidUser()) {
            boolean enabled = mSwLightScreenEnable.isChecked();
            PreferenceUtils.putBoolean(activity, "brighten_screen_when_notify_enable", enabled);
            startAction("brighten_screen_when_notify_enable");
        }
    }

    /**
     * Paid users only; besides storing the flag, this shows the layout held in mRlApplayoutEnable
     * while checked and removes it from layout while unchecked.
     */
    public void onmixedcolorEnableChanged() {
        if (MyApp.isPaidUser()) {
            boolean enabled = mSmixedcolorEnable.isChecked();
            PreferenceUtils.putBoolean(activity, "mixed_notification_enable", enabled);
            startAction("mixed_notification_enable");
            if (mSmixedcolorEnable.isChecked()) {
                mRlApplayoutEnable.setVisibility(View.VISIBLE);
            } else {
                mRlApplayoutEnable.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Paid users only; for free users a change of this switch is not stored.
     */
    public void onsystemappEnableChanged() {
        if (MyApp.isPaidUser()) {
            boolean enabled = mSystemappEnable.isChecked();
            PreferenceUtils.putBoolean(activity, "systemapp_enable", enabled);
            startAction("systemapp_enable");
        }
    }

    /**
     * Static forwarder used by the OK listener in showColorPicker to reach setMixedColor on this
     * fragment.
     */
    public static void applyMixedColor(PulseFrafment cornerSettingsFragment, ImageView iv, int color) {
        cornerSettingsFragment.setMixedColor(iv, color);
    }

    /**
     * Turning off always stores false. Turning on with the listener check failing opens the
     * listener settings, also requests the overlay op when that is missing, unchecks the switch,
     * clears the field and returns without storing. With the listener present, the switch is
     * checked and true is stored even when the overlay op is missing.
     */
    public final void setEnhanceNotification(boolean enable) {

        if (enable) {
            boolean listenerEnabled = isNotificationListenerEnabled();
            boolean overlayOp = hasOverlayOp();
            if (!listenerEnabled && !overlayOp) {
                enhanceNotificationEnable = false;
                // If no activity handles the intent, startActivity throws; the exception is
                // printed and the method still goes on to its next step.
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // The overlay screen is opened after the listener settings, and its result arrives
                // in onActivityResult with code 2222.
                requestOverlayPermission();
                mSwEnhanceNotificationEnable.setChecked(false);
                return;
            }
            if (!listenerEnabled && overlayOp) {
                enhanceNotificationEnable = false;
                try {
                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    startActivity(intent);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                mSwEnhanceNotificationEnable.setChecked(false);
                return;
            }
            mSwEnhanceNotificationEnable.setChecked(true);

        }
        PreferenceUtils.putBoolean(activity, "enhance_notification_enable", enable);
        startAction("enhance_notification_enable");
        enhanceNotificationEnable = enable;
    }

    /**
     * Tints the view's current drawable in place and sets it back; no preference is touched.
     */
    public final void tintImageView(ImageView iv, int color) {
        Drawable drawable = iv.getDrawable();
        drawable.setTint(color);
        iv.setImageDrawable(drawable);
    }

    /**
     * Tints the swatch, maps the view id to a slot and key, refreshes the preview, stores the
     * color and announces the key, e.g. iv_mixed_color_2 updates mixedColors[1] and stores under
     * mixed_color_two.
     */
    public final void setMixedColor(ImageView iv, int color) {
        Drawable drawable = iv.getDrawable();
        drawable.setTint(color);
        iv.setImageDrawable(drawable);
        String key = "";
        switch (iv.getId()) {
            case R.id.iv_mixed_color_1:
                mixedColors[0] = color;
                key = "mixed_color_one";
                break;
            case R.id.iv_mixed_color_2:
                mixedColors[1] = color;
                key = "mixed_color_two";
                break;
            case R.id.iv_mixed_color_3:
                mixedColors[2] = color;
                key = "mixed_color_three";
                break;
        }
        // The preview receives the whole array after the slot has changed, so it reflects all
        // three current colors.
        mLgvMixedColorsPreview.setMixedColors(mixedColors);
        PreferenceUtils.putInt(activity, key, color);
        sendAction(key);
    }

    /**
     * Each swatch opens the picker starting from that slot's current color.
     */
    public void clickMixedColorOne() {
        showColorPicker(mIvMixedColorOne, mixedColors[0]);
    }

    public void clickMixedColorTwo() {
        showColorPicker(mIvMixedColorTwo, mixedColors[1]);
    }

    public void clickMixedColorThree() {
        showColorPicker(mIvMixedColorThree, mixedColors[2]);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions are checked on every resume because they can be changed in system settings
        // while this screen is hidden.
        boolean overlayop = hasOverlayOp();
        boolean notification = isNotificationListenerEnabled();
        boolean enhanceAllowed = overlayop && notification;
        // Enhanced notifications need both the overlay op and the listener; if either is missing,
        // the switch and field are turned off without storing.
        if (!enhanceAllowed) {
            mSwEnhanceNotificationEnable.setChecked(false);
            enhanceNotificationEnable = false;
        } else if (mSwEnhanceNotificationEnable.isChecked() && !enhanceNotificationEnable) {
            setEnhanceNotification(true);
            mSwEnhanceNotificationEnable.setChecked(true);
        }

        boolean cornerAllowed = hasOverlayOp();
        if (!cornerAllowed) {
            // The assignment inside the argument clears cornerEnable and passes false to the
            // switch in one step.
            mSwCornerEnable.setChecked(cornerEnable = false);
        }
        else {
            // With the op granted, the switch is set back to the field, which may differ from what
            // the user last saw if the field changed elsewhere.
            mSwCornerEnable.setChecked(cornerEnable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Selected corners use position_selected_color, unselected ones black.
     */
    public final void tintCornerIcon(ImageView iv, boolean selected) {
        Drawable drawable = iv.getDrawable();
        drawable.setTint(selected ? activity.getColor(R.color.position_selected_color) : activity.getColor(R.color.black));
        iv.setImageDrawable(drawable);

    }

    /**
     * Each tap flips the flag, retints the icon, stores it and calls startAction at once, with no
     * paid check.
     */
    public void showOrHideLeftTopCorner() {
        cornerLeftTopEnable = !cornerLeftTopEnable;
        tintCornerIcon(mIvCornerLeftTop, cornerLeftTopEnable);
        PreferenceUtils.putBoolean(activity, "corner_left_top_enable", cornerLeftTopEnable);
        startAction("corner_left_top_enable");
    }

    public void showOrHideRightTopCorner() {
        cornerRightTopEnable = !cornerRightTopEnable;
        tintCornerIcon(mIvCornerRightTop, cornerRightTopEnable);
        PreferenceUtils.putBoolean(activity, "corner_right_top_enable", cornerRightTopEnable);
        startAction("corner_right_top_enable");
    }

    public void showOrHideLeftBottomCorner() {
        cornerLeftBottomEnable = !cornerLeftBottomEnable;
        tintCornerIcon(mIvCornerLeftBottom, cornerLeftBottomEnable);
        PreferenceUtils.putBoolean(activity, "corner_left_bottom_enable", cornerLeftBottomEnable);
        startAction("corner_left_bottom_enable");
    }

    public void showOrHideRightBottomCorner() {
        cornerRightBottomEnable = !cornerRightBottomEnable;
        tintCornerIcon(mIvCornerRightBottom, cornerRightBottomEnable);
        PreferenceUtils.putBoolean(activity, "corner_right_bottom_enable", cornerRightBottomEnable);
        startAction("corner_right_bottom_enable");
    }

    /**
     * Corner color picker: it gets value and opacity bars but no saturation bar, and starts from
     * cornerColor.
     */
    public void chooseColor() {

        k.a_2 builder = new k.a_2(activity);
        View view = View.inflate(activity, R.layout.layout_choose_color, null);
        view.setBackgroundColor(activity.getColor(R.color.window_bg_light));
        // view and buttons are set straight on the builder's alert params
        AlertController.b_2 params = builder.a_5;
        params.z = view;
        params.y = 0;
        params.E = false;
        final ColorPicker colorPicker = view.findViewById(R.id.cp_colors_panel);
        ValueBar valueBar = view.findViewById(R.id.cp_color_value);
        OpacityBar opacityBar = view.findViewById(R.id.cp_color_opacity);
        colorPicker.addValueBar(valueBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.setColor(cornerColor);
        params.l = getString(R.string.cancel);
        // Cancel does nothing, so cornerColor keeps its previous value.
        params.n = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        };
        params.i = getString(R.string.ok);
        params.k = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK reads the picker color, updates the field and the preview icon, stores it
                // under corner_color and sends the key.
                cornerColor = colorPicker.getColor();
                showCurrentColor(cornerColor);
                PreferenceUtils.putInt(activity, "corner_color", cornerColor);
                sendAction("corner_color");
            }
        };
        builder.a();
        builder.a().show();
    }

    /**
     * Mixed color picker with value, opacity and saturation bars, starting from the given color;
     * OK routes through applyMixedColor to setMixedColor for the given swatch.
     */
    public final void showColorPicker(final ImageView imageView, int color) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = View.inflate(activity, R.layout.layout_choose_color, null);
        view.setBackgroundColor(activity.getColor(R.color.window_bg_gray));
        builder.setView(view);
        final ColorPicker colorPicker = view.findViewById(R.id.cp_colors_panel);
        ValueBar valueBar = view.findViewById(R.id.cp_color_value);
        OpacityBar opacityBar = view.findViewById(R.id.cp_color_opacity);
        SaturationBar saturationBar = view.findViewById(R.id.cp_color_saturation);
        colorPicker.addValueBar(valueBar);
        colorPicker.addOpacityBar(opacityBar);
        colorPicker.addSaturationBar(saturationBar);
        colorPicker.setColor(color);
        builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            // Cancel leaves the swatch and stored color unchanged.
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PulseFrafment.applyMixedColor(PulseFrafment.this, imageView, colorPicker.getColor());
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_change_opacity:
                cornerOpacity = progress;
                mTvOpacity.setText(formatOpacityPercent((float) cornerOpacity));
                break;
            case R.id.sb_change_corner_size:
                cornerSize = progress;
                mTvCornerSize.setText(cornerSize + "");
                break;
            case R.id.sb_change_line_size:
                lineSize = progress;
                mTvLineSize.setText(lineSize + "");
                // Line size and duration also pass their value to setVerticalScrollbarPosition;
                // opacity and corner size do not.
                mSbChangeLineSize.setVerticalScrollbarPosition(lineSize);
                break;
            case R.id.sb_change_animation_duration:
                animationDuration = progress;
                mTvAnimationDuration.setText(animationDuration + "s");
                mSbChangeAnimationDuration.setVerticalScrollbarPosition(animationDuration);
                break;
        }
    }

    /**
     * Writes the value once per drag, on release, then sends the matching key.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sb_change_opacity:
                PreferenceUtils.putInt(activity, "corner_opacity", cornerOpacity);
                sendAction("corner_opacity");
                break;
            case R.id.sb_change_corner_size:
                PreferenceUtils.putInt(activity, "corner_size", cornerSize);
                sendAction("corner_size");
                break;
            case R.id.sb_change_line_size:
                PreferenceUtils.putInt(activity, "notification_line_size", lineSize);
                sendAction("notification_line_size");
                break;
            case R.id.sb_change_animation_duration:
                PreferenceUtils.putInt(activity, "notification_animation_duration", animationDuration);
                sendAction("notification_animation_duration");
                break;
        }
    }

    /**
     * Loads a new ic_color_selected drawable on each call, tints it and shows it as the current
     * corner color.
     */
    public final void showCurrentColor(int color) {
        Drawable drawable = activity.getDrawable(R.drawable.ic_color_selected);
        drawable.setTint(color);
        mIvCurrentColor.setImageDrawable(drawable);
    }

    /**
     * Converts 0 to 255 into a truncated percent string: 128 gives 50.19 and so "50%", 255 gives
     * "100%", 0 gives "0%".
     */
    public final String formatOpacityPercent(float opacity) {
        return (int) (opacity / 255.0F * 100.0F) + "%";
    }

    /**
     * Empty body, so this callback has no effect here.
     */
    @Override
    public void b() {

    }

    @Override
    public void a(String productId, g details) {

    }

    @Override
    public void a(int errorCode, Throwable error) {

    }

    /**
     * Reads the same fields as setupFreeContent but without the put calls,
     * and hides all three ad views. Keep the list of keys in step with setupFreeContent.
     */
    @Override
    public void setupPaidContent() {
        // With no put calls, values last written on the free path, such as corner_size 30, stay in
        // effect until the user changes them.
        madview.setVisibility(View.GONE);
        madview1.setVisibility(View.GONE);
        madview4.setVisibility(View.GONE);
        cornerEnable = PreferenceUtils.getBoolean(activity, "corner_enable");
        notifyEnable = PreferenceUtils.getBoolean(activity, "notification_enable");
        cornerSize = PreferenceUtils.getInt(activity, "corner_size");
        cornerOpacity = PreferenceUtils.getInt(activity, "corner_opacity");
        cornerColor = PreferenceUtils.getInt(activity, "corner_color");
        cornerLeftTopEnable = PreferenceUtils.getBoolean(activity, "corner_left_top_enable");
        cornerLeftBottomEnable = PreferenceUtils.getBoolean(activity, "corner_left_bottom_enable");
        cornerRightTopEnable = PreferenceUtils.getBoolean(activity, "corner_right_top_enable");
        cornerRightBottomEnable = PreferenceUtils.getBoolean(activity, "corner_right_bottom_enable");
        displayConfigs = activity.getResources().getStringArray(R.array.display_config);
        animationStyles = activity.getResources().getStringArray(R.array.notification_animation_style);
        enhanceNotificationEnable = PreferenceUtils.getBoolean(activity, "enhance_notification_enable");
        lightScreenEnable = PreferenceUtils.getBoolean(activity, "brighten_screen_when_notify_enable");
        mixedColorEnable = PreferenceUtils.getBoolean(activity, "mixed_notification_enable");
        systemAppEnable = PreferenceUtils.getBoolean(activity, "systemapp_enable");
        displayConfig = PreferenceUtils.getInt(activity, "notification_display_config");
        mixedColors[0] = PreferenceUtils.getInt(activity, "mixed_color_one");
        mixedColors[1] = PreferenceUtils.getInt(activity, "mixed_color_two");
        mixedColors[2] = PreferenceUtils.getInt(activity, "mixed_color_three");
        lineSize = PreferenceUtils.getInt(activity, "notification_line_size");
        animationDuration = PreferenceUtils.getInt(activity, "notification_animation_duration");
        animationStyle = PreferenceUtils.getInt(activity, "notification_style");
    }

    @Override
    public void c() {

    }

    @Override
    public int getLayoutResId() {
        // The layout holding every view field of this fragment.
        return R.layout.fragment_enhance_notification_settings;
    }
}
