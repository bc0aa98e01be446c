package in.talsara.edgelighting.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;

import c.a.a_2;
import c.a.b_2;

import com.google.android.gms.ads.AdView;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.ui.widget.LinearGradientView;

/**
 * Connects the views inside source to PulseFrafment's fields and sends their check and click
 * events to its handler methods.
 */
public class PulseFrafment_ViewBinding implements Unbinder {
    /**
     * Each block reuses the single local view, so a widget's listener must be attached before the
     * next lookup overwrites view.
     */
    public PulseFrafment_ViewBinding(final PulseFrafment target, View source) {
        View view;
        view = b_2.a(source, R.id.sw_enhance_notification_enable, "field 'mSwEnhanceNotificationEnable' and method 'onEnhanceNotificationEnableChanged'");
        // Field and listener share the view found just above, so they always refer to the same
        // widget. The CompoundButton cast holds because Switch extends it.
        target.mSwEnhanceNotificationEnable = b_2.a(view, R.id.sw_enhance_notification_enable, "field 'mSwEnhanceNotificationEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // isChecked is dropped, and no handler takes the new state. Handlers read it from the
            // bound Switch field, which must already be assigned.
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onEnhanceNotificationEnableChanged();
            }
        });
        view = b_2.a(source, R.id.sw_lighting_enable, "field 'mSwLightScreenEnable' and method 'onLightScreenEnableChanged'");
        target.mSwLightScreenEnable = b_2.a(view, R.id.sw_lighting_enable, "field 'mSwLightScreenEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onLightScreenEnableChanged();
            }
        });
        // This switch drives two handlers. The mixed-color handler always runs before the
        // system-app handler on each change.
        view = b_2.a(source, R.id.sw_appcolor_enable, "field 'mSmixedcolorEnable', method 'onmixedcolorEnableChanged', and method 'onsystemappEnableChanged'");
        target.mSmixedcolorEnable = b_2.a(view, R.id.sw_appcolor_enable, "field 'mSmixedcolorEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onmixedcolorEnableChanged();
                target.onsystemappEnableChanged();
            }
        });
        // This switch gets no listener of its own. Its clicks are handled through
        // rl_systemapp_enable_layout further down.
        target.mSystemappEnable = b_2.b(source, R.id.sw_systemapp_enable, "field 'mSystemappEnable'", Switch.class);
        target.mTvDisplayConfigSummary = b_2.b(source, R.id.tv_display_config_summary, "field 'mTvDisplayConfigSummary'", TextView.class);
        target.mLgvMixedColorsPreview = b_2.b(source, R.id.lgv_mixed_colors_preview, "field 'mLgvMixedColorsPreview'", LinearGradientView.class);
        view = b_2.a(source, R.id.iv_mixed_color_1, "field 'mIvMixedColorOne' and method 'clickMixedColorOne'");
        target.mIvMixedColorOne = b_2.a(view, R.id.iv_mixed_color_1, "field 'mIvMixedColorOne'", ImageView.class);
        view.setOnClickListener(new a_2() {
            // The clicked View argument is ignored, so each handler knows its source only by which
            // method is called.
            public void a(View view) {
                target.clickMixedColorOne();
            }
        });
        view = b_2.a(source, R.id.iv_mixed_color_2, "field 'mIvMixedColorTwo' and method 'clickMixedColorTwo'");
        target.mIvMixedColorTwo = b_2.a(view, R.id.iv_mixed_color_2, "field 'mIvMixedColorTwo'", ImageView.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.clickMixedColorTwo();
            }
        });
        view = b_2.a(source, R.id.iv_mixed_color_3, "field 'mIvMixedColorThree' and method 'clickMixedColorThree'");
        target.mIvMixedColorThree = b_2.a(view, R.id.iv_mixed_color_3, "field 'mIvMixedColorThree'", ImageView.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.clickMixedColorThree();
            }
        });
        // Seek bars and labels are only assigned here. Their change listeners, if any, have to be
        // attached by the target.
        target.mSbChangeLineSize = b_2.b(source, R.id.sb_change_line_size, "field 'mSbChangeLineSize'", SeekBar.class);
        target.mTvLineSize = b_2.b(source, R.id.tv_line_size, "field 'mTvLineSize'", TextView.class);
        target.mSbChangeAnimationDuration = b_2.b(source, R.id.sb_change_animation_duration, "field 'mSbChangeAnimationDuration'", SeekBar.class);
        target.mTvAnimationDuration = b_2.b(source, R.id.tv_animation_duration, "field 'mTvAnimationDuration'", TextView.class);
        target.mTvAnimationStyleSummary = b_2.b(source, R.id.tv_animation_style_summary, "field 'mTvAnimationStyleSummary'", TextView.class);
        // The corner row and the sw_corner_enable switch each have their own handler. A tap on the
        // row and a change of the switch reach different methods.
        view = b_2.a(source, R.id.rl_corner_enable_layout, "field 'mRlCornerEnable' and method 'onClickCornerLayout'");
        target.mRlCornerEnable = b_2.a(view, R.id.rl_corner_enable_layout, "field 'mRlCornerEnable'", RelativeLayout.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.onClickCornerLayout();
            }
        });
		
		view = b_2.a(source, R.id.rl_apps_manager_layout, "field 'mRlApplayoutEnable' and method 'onClickAppsManagerLayout'");
        target.mRlApplayoutEnable = b_2.a(view, R.id.rl_apps_manager_layout, "field 'mRlApplayoutEnable'", RelativeLayout.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.onClickAppsManagerLayout();
            }
        });
		
		view = b_2.a(source, R.id.rl_systemapp_enable_layout, "field 'mRlsystemApplayoutEnable' and method 'clicksystemappenable'");
        target.mRlsystemApplayoutEnable = b_2.a(view, R.id.rl_systemapp_enable_layout, "field 'mRlsystemApplayoutEnable'", RelativeLayout.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.clicksystemappenable();
            }
        });
		
        // The switch and the row above are separate views. Changing the switch calls
        // onCornerEnableChanged but not onClickCornerLayout.
        view = b_2.a(source, R.id.sw_corner_enable, "field 'mSwCornerEnable' and method 'onCornerEnableChanged'");
        target.mSwCornerEnable = b_2.a(view, R.id.sw_corner_enable, "field 'mSwCornerEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onCornerEnableChanged();
            }
        });
        // The notify row and sw_notify_enable follow the same split: the row click and the switch
        // change go to different handlers.
        view = b_2.a(source, R.id.rl_notify_enable_layout, "field 'mRlNotifyEnable' and method 'onClickNotifyLayout'");
        target.mRlNotifyEnable = b_2.a(view, R.id.rl_notify_enable_layout, "field 'mRlNotifyEnable'", RelativeLayout.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.onClickNotifyLayout();
            }
        });
        view = b_2.a(source, R.id.sw_notify_enable, "field 'mSwNotifyEnable' and method 'onNotifyEnableChanged'");
        target.mSwNotifyEnable = b_2.a(view, R.id.sw_notify_enable, "field 'mSwNotifyEnable'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.onNotifyEnableChanged();
            }
        });
        target.mSbChangeCornerSize = b_2.b(source, R.id.sb_change_corner_size, "field 'mSbChangeCornerSize'", SeekBar.class);
        target.mSbChangeOpacity = b_2.b(source, R.id.sb_change_opacity, "field 'mSbChangeOpacity'", SeekBar.class);
        target.mTvCornerSize = b_2.b(source, R.id.tv_corner_size, "field 'mTvCornerSize'", TextView.class);
        target.mTvOpacity = b_2.b(source, R.id.tv_opacity, "field 'mTvOpacity'", TextView.class);
        target.mIvCurrentColor = b_2.b(source, R.id.iv_current_color, "field 'mIvCurrentColor'", ImageView.class);
        // The four corner images follow one pattern. Each keeps its field and toggles only its own
        // corner through a separate method.
        view = b_2.a(source, R.id.iv_corner_left_top, "field 'mIvCornerLeftTop' and method 'showOrHideLeftTopCorner'");
        target.mIvCornerLeftTop = b_2.a(view, R.id.iv_corner_left_top, "field 'mIvCornerLeftTop'", ImageView.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.showOrHideLeftTopCorner();
            }
        });
        view = b_2.a(source, R.id.iv_corner_left_bottom, "field 'mIvCornerLeftBottom' and method 'showOrHideLeftBottomCorner'");
        target.mIvCornerLeftBottom = b_2.a(view, R.id.iv_corner_left_bottom, "field 'mIvCornerLeftBottom'", ImageView.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.showOrHideLeftBottomCorner();
            }
        });
        view = b_2.a(source, R.id.iv_corner_right_top, "field 'mIvCornerRightTop' and method 'showOrHideRightTopCorner'");
        target.mIvCornerRightTop = b_2.a(view, R.id.iv_corner_right_top, "field 'mIvCornerRightTop'", ImageView.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.showOrHideRightTopCorner();
            }
        });
        view = b_2.a(source, R.id.iv_corner_right_bottom, "field 'mIvCornerRightBottom' and method 'showOrHideRightBottomCorner'");
        target.mIvCornerRightBottom = b_2.a(view, R.id.iv_corner_right_bottom, "field 'mIvCornerRightBottom'", ImageView.class);
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.showOrHideRightBottomCorner();
            }
        });
		// Ad views get a field and no listener, so any loading or click behavior lives in the
		// target.
		target.madview = b_2.b(source, R.id.adView, "field 'madview'", AdView.class);
		target.madview1 = b_2.b(source, R.id.adView1, "field 'madview1'", AdView.class);
		target.madview4 = b_2.b(source, R.id.adView5, "field 'madview4'", AdView.class);
        // From here on, views are looked up only to attach click handlers. No field keeps them, so
        // the target cannot reach them later through this binding.
        view = b_2.a(source, R.id.rl_enhance_notification_layout, "method 'enhanceNotification'");
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.enhanceNotification();
            }
        });
        view = b_2.a(source, R.id.rl_brighten_enable_layout, "method 'clickLightEnableLayout'");
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.clickLightEnableLayout();
            }
        });
		view = b_2.a(source, R.id.rl_appcolor_enable_layout, "method 'clickmixedcolorenable'");
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.clickmixedcolorenable();
            }
        });
        view = b_2.a(source, R.id.rl_notification_display_config, "method 'onClickDisplayConfigLayout'");
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.onClickDisplayConfigLayout();
            }
        });
        view = b_2.a(source, R.id.rl_change_animation_style, "method 'clickAnimationStyleLayout'");
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.clickAnimationStyleLayout();
            }
        });
		// This is the last binding. Adding a view after it still needs its own lookup before view
		// is reused.
		view = b_2.a(source, R.id.change_color_layout, "method 'chooseColor'");
        view.setOnClickListener(new a_2() {
            public void a(View view) {
                target.chooseColor();
            }
        });
    }

}
