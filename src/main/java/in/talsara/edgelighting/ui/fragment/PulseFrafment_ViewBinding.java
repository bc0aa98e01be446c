/*
 * Binds the views of the pulse settings layout to fields of the target fragment and routes their
 * events to its handler methods. The constructor runs once with the inflated root view. Each view
 * is looked up by id, cast to its widget type and stored on the target, and where a handler is
 * named, a listener is attached that calls it. Switch listeners call handlers that take no
 * arguments, so a handler that needs the new checked state has to read it from the switch field.
 * Clickable rows and images use debouncing listeners, and every id looked up here must exist in
 * the layout.
 */
package in.talsara.edgelighting.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.ui.widget.LinearGradientView;

public class PulseFrafment_ViewBinding implements Unbinder {
    /**
     * Must run after the layout is inflated, because each required lookup throws if its id is
     * missing from source. The quoted text names the field and methods in that error message.
     */
    public PulseFrafment_ViewBinding(final PulseFrafment target, View source) {
        // Holder reused for every view that gets a listener; it is reassigned before each such
        // block, so a listener never refers to an earlier view.
        View view;
        view = Utils.findRequiredView(source, R.id.sw_enhance_notification_enable, "field 'mSwEnhanceNotificationEnable' and method 'onEnhanceNotificationEnableChanged'");
        // castView checks the found view against the Switch class and fails with the given
        // description on a mismatch, so the field is never assigned a view of another type.
        target.mSwEnhanceNotificationEnable = Utils.castView(view, R.id.sw_enhance_notification_enable, "field 'mSwEnhanceNotificationEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // The new isChecked value is dropped here, because the target handler takes no
            // arguments.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onEnhanceNotificationEnableChanged();
            }
        });
        // Same lookup, cast and listener steps as the switch above; only the id, field and handler
        // change.
        view = Utils.findRequiredView(source, R.id.sw_lighting_enable, "field 'mSwLightScreenEnable' and method 'onLightScreenEnableChanged'");
        target.mSwLightScreenEnable = Utils.castView(view, R.id.sw_lighting_enable, "field 'mSwLightScreenEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onLightScreenEnableChanged();
            }
        });
        // One switch drives two handlers, and both are called in this order on every change.
        view = Utils.findRequiredView(source, R.id.sw_appcolor_enable, "field 'mSmixedcolorEnable', method 'onmixedcolorEnableChanged', and method 'onsystemappEnableChanged'");
        target.mSmixedcolorEnable = Utils.castView(view, R.id.sw_appcolor_enable, "field 'mSmixedcolorEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Runs first, so the system-app handler below sees any state this one has already
                // changed.
                target.onmixedcolorEnableChanged();
                target.onsystemappEnableChanged();
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one call, for views that need a
        // field but no listener. The system-app switch gets no listener of its own and is reached
        // only through the app-color switch above.
        target.mSystemappEnable = Utils.findRequiredViewAsType(source, R.id.sw_systemapp_enable, "field 'mSystemappEnable'", Switch.class);
        target.mTvDisplayConfigSummary = Utils.findRequiredViewAsType(source, R.id.tv_display_config_summary, "field 'mTvDisplayConfigSummary'", TextView.class);
        target.mLgvMixedColorsPreview = Utils.findRequiredViewAsType(source, R.id.lgv_mixed_colors_preview, "field 'mLgvMixedColorsPreview'", LinearGradientView.class);
        view = Utils.findRequiredView(source, R.id.iv_mixed_color_1, "field 'mIvMixedColorOne' and method 'clickMixedColorOne'");
        target.mIvMixedColorOne = Utils.castView(view, R.id.iv_mixed_color_1, "field 'mIvMixedColorOne'", ImageView.class);
        // A click that reaches any debouncing listener before the main thread next runs its queue
        // is dropped, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickMixedColorOne();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mixed_color_2, "field 'mIvMixedColorTwo' and method 'clickMixedColorTwo'");
        target.mIvMixedColorTwo = Utils.castView(view, R.id.iv_mixed_color_2, "field 'mIvMixedColorTwo'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickMixedColorTwo();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_mixed_color_3, "field 'mIvMixedColorThree' and method 'clickMixedColorThree'");
        target.mIvMixedColorThree = Utils.castView(view, R.id.iv_mixed_color_3, "field 'mIvMixedColorThree'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickMixedColorThree();
            }
        });
        // The seek bars and their value labels are only stored here; this class attaches no change
        // listeners to them.
        target.mSbChangeLineSize = Utils.findRequiredViewAsType(source, R.id.sb_change_line_size, "field 'mSbChangeLineSize'", SeekBar.class);
        target.mTvLineSize = Utils.findRequiredViewAsType(source, R.id.tv_line_size, "field 'mTvLineSize'", TextView.class);
        target.mSbChangeAnimationDuration = Utils.findRequiredViewAsType(source, R.id.sb_change_animation_duration, "field 'mSbChangeAnimationDuration'", SeekBar.class);
        target.mTvAnimationDuration = Utils.findRequiredViewAsType(source, R.id.tv_animation_duration, "field 'mTvAnimationDuration'", TextView.class);
        target.mTvAnimationStyleSummary = Utils.findRequiredViewAsType(source, R.id.tv_animation_style_summary, "field 'mTvAnimationStyleSummary'", TextView.class);
        // The row and the switch inside it are bound separately. A click on the row calls
        // onClickCornerLayout, while toggling the corner switch bound further down calls
        // onCornerEnableChanged.
        view = Utils.findRequiredView(source, R.id.rl_corner_enable_layout, "field 'mRlCornerEnable' and method 'onClickCornerLayout'");
        target.mRlCornerEnable = Utils.castView(view, R.id.rl_corner_enable_layout, "field 'mRlCornerEnable'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickCornerLayout();
            }
        });
		
		view = Utils.findRequiredView(source, R.id.rl_apps_manager_layout, "field 'mRlApplayoutEnable' and method 'onClickAppsManagerLayout'");
        target.mRlApplayoutEnable = Utils.castView(view, R.id.rl_apps_manager_layout, "field 'mRlApplayoutEnable'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickAppsManagerLayout();
            }
        });
		
		// This row has its own click handler, apart from the system-app switch stored earlier.
		view = Utils.findRequiredView(source, R.id.rl_systemapp_enable_layout, "field 'mRlsystemApplayoutEnable' and method 'clicksystemappenable'");
        target.mRlsystemApplayoutEnable = Utils.castView(view, R.id.rl_systemapp_enable_layout, "field 'mRlsystemApplayoutEnable'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clicksystemappenable();
            }
        });
		
        view = Utils.findRequiredView(source, R.id.sw_corner_enable, "field 'mSwCornerEnable' and method 'onCornerEnableChanged'");
        target.mSwCornerEnable = Utils.castView(view, R.id.sw_corner_enable, "field 'mSwCornerEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCornerEnableChanged();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notify_enable_layout, "field 'mRlNotifyEnable' and method 'onClickNotifyLayout'");
        target.mRlNotifyEnable = Utils.castView(view, R.id.rl_notify_enable_layout, "field 'mRlNotifyEnable'", RelativeLayout.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickNotifyLayout();
            }
        });
        // Same split as the corner controls: the row above takes clicks, and this switch reports
        // checked-state changes.
        view = Utils.findRequiredView(source, R.id.sw_notify_enable, "field 'mSwNotifyEnable' and method 'onNotifyEnableChanged'");
        target.mSwNotifyEnable = Utils.castView(view, R.id.sw_notify_enable, "field 'mSwNotifyEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onNotifyEnableChanged();
            }
        });
        // Corner size and opacity controls are bound like the line-size ones, with no listeners
        // attached here.
        target.mSbChangeCornerSize = Utils.findRequiredViewAsType(source, R.id.sb_change_corner_size, "field 'mSbChangeCornerSize'", SeekBar.class);
        target.mSbChangeOpacity = Utils.findRequiredViewAsType(source, R.id.sb_change_opacity, "field 'mSbChangeOpacity'", SeekBar.class);
        target.mTvCornerSize = Utils.findRequiredViewAsType(source, R.id.tv_corner_size, "field 'mTvCornerSize'", TextView.class);
        target.mTvOpacity = Utils.findRequiredViewAsType(source, R.id.tv_opacity, "field 'mTvOpacity'", TextView.class);
        // Display-only swatch; choosing a color is triggered by the change_color_layout view bound
        // at the end.
        target.mIvCurrentColor = Utils.findRequiredViewAsType(source, R.id.iv_current_color, "field 'mIvCurrentColor'", ImageView.class);
        // The four corner images follow one pattern, and each click calls the show-or-hide handler
        // for its own corner.
        view = Utils.findRequiredView(source, R.id.iv_corner_left_top, "field 'mIvCornerLeftTop' and method 'showOrHideLeftTopCorner'");
        target.mIvCornerLeftTop = Utils.castView(view, R.id.iv_corner_left_top, "field 'mIvCornerLeftTop'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.showOrHideLeftTopCorner();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_corner_left_bottom, "field 'mIvCornerLeftBottom' and method 'showOrHideLeftBottomCorner'");
        target.mIvCornerLeftBottom = Utils.castView(view, R.id.iv_corner_left_bottom, "field 'mIvCornerLeftBottom'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.showOrHideLeftBottomCorner();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_corner_right_top, "field 'mIvCornerRightTop' and method 'showOrHideRightTopCorner'");
        target.mIvCornerRightTop = Utils.castView(view, R.id.iv_corner_right_top, "field 'mIvCornerRightTop'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.showOrHideRightTopCorner();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_corner_right_bottom, "field 'mIvCornerRightBottom' and method 'showOrHideRightBottomCorner'");
        target.mIvCornerRightBottom = Utils.castView(view, R.id.iv_corner_right_bottom, "field 'mIvCornerRightBottom'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.showOrHideRightBottomCorner();
            }
        });
		// The three ad views are required like every other view, so the layout must contain all
		// three ids. The madview4 field is bound to the adView5 id.
		target.madview = Utils.findRequiredViewAsType(source, R.id.adView, "field 'madview'", AdView.class);
		target.madview1 = Utils.findRequiredViewAsType(source, R.id.adView1, "field 'madview1'", AdView.class);
		target.madview4 = Utils.findRequiredViewAsType(source, R.id.adView5, "field 'madview4'", AdView.class);
        // From here on, views are looked up only to attach click handlers. No field keeps them, so
        // each description names only the method.
        view = Utils.findRequiredView(source, R.id.rl_enhance_notification_layout, "method 'enhanceNotification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.enhanceNotification();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_brighten_enable_layout, "method 'clickLightEnableLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickLightEnableLayout();
            }
        });
		// A click on this row goes to clickmixedcolorenable, separate from the two handlers that
		// the app-color switch calls.
		view = Utils.findRequiredView(source, R.id.rl_appcolor_enable_layout, "method 'clickmixedcolorenable'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickmixedcolorenable();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_notification_display_config, "method 'onClickDisplayConfigLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onClickDisplayConfigLayout();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_animation_style, "method 'clickAnimationStyleLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.clickAnimationStyleLayout();
            }
        });
		// Color choosing starts from this container rather than from the current-color image
		// stored above.
		view = Utils.findRequiredView(source, R.id.change_color_layout, "method 'chooseColor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.chooseColor();
            }
        });
    }

    /**
     * The body is empty, so the target's fields and the attached listeners stay set after unbind
     * is called.
     */
    @Override
    public void unbind() {
    }
}
