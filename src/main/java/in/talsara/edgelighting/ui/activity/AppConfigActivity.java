/*
 * Loads the app's row by the package name passed to start, shows its icon, name and three colour
 * swatches with a gradient across them, and keeps the colours in mixedColors while they are
 * edited. Each swatch opens a colour picker whose OK changes only mixedColors, that swatch and the
 * gradient. confirm copies the three colours into the row, saves it and passes it to the lighting
 * controller before closing; cancel and back close without writing.
 */
package in.talsara.edgelighting.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.about.listeners.base.BaseActivity;
import app.edge.dao.DaoManager;
import app.edge.model.AppInfo;
import app.edge.ui.EdgeLightingController;

import com.larswerkman.holocolorpicker.ColorPicker;

import in.talsara.edgelighting.R;
import in.talsara.edgelighting.base.BaseAppListFragment;
import in.talsara.edgelighting.model.AppInfoDao;
import in.talsara.edgelighting.ui.widget.LinearGradientView;

/**
 * Edits one app's three lighting colours; nothing is saved until confirm.
 */
public class AppConfigActivity extends BaseActivity {

    public static final String EXTRA_PACKAGE_NAME = "package_name";

    public ImageView mIvMixedColorOne;
    public ImageView mIvMixedColorTwo;
    public ImageView mIvMixedColorThree;
    public ImageView mIvAppIcon;
    public TextView mTvAppName;
    public LinearGradientView mGradientView;
    public LinearLayout mLlAppIconHead;
    public View mToolbar;

    public AppInfo info;
    public int[] mixedColors = new int[3];

    public static void start(Context context, String packageName) {
        Intent intent = new Intent(context, AppConfigActivity.class);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_app_config;
    }

    @Override
    public void initViews() {
        String packageName = getIntent().getStringExtra(EXTRA_PACKAGE_NAME);
        // unique() yields null when no row matches, and the lines below read info at once, so
        // StartupTask must already have added this package.
        info = dao().queryBuilder().where(AppInfoDao.Properties.PackageName.eq(packageName)).unique();
        mIvAppIcon.setImageBitmap(BaseAppListFragment.loadIcon(this, packageName));
        mTvAppName.setText(info.title);
        // A fresh array, so picker edits reach the row only through confirm.
        mixedColors = new int[]{info.mixedColorOne, info.mixedColorTwo, info.mixedColorThree};
        tint(mIvMixedColorOne, mixedColors[0]);
        tint(mIvMixedColorTwo, mixedColors[1]);
        tint(mIvMixedColorThree, mixedColors[2]);
        mGradientView.setMixedColors(mixedColors);
    }

    public AppInfoDao dao() {
        return DaoManager.getInstance(this).daoSession.getAppInfoDao();
    }

    /**
     * The layout's tint already gives each swatch its own drawable to tint.
     */
    public final void tint(ImageView imageView, int color) {
        Drawable drawable = imageView.getDrawable();
        drawable.setTint(color);
        imageView.setImageDrawable(drawable);
    }

    public void clickMixedColorOne() {
        // Indexes 0 to 2 match mixedColorOne to mixedColorThree, both here and in confirm.
        showColorPicker(mIvMixedColorOne, 0);
    }

    public void clickMixedColorTwo() {
        showColorPicker(mIvMixedColorTwo, 1);
    }

    public void clickMixedColorThree() {
        showColorPicker(mIvMixedColorThree, 2);
    }

    /**
     * Starts from colour index's current value; OK updates it, its swatch and the gradient.
     */
    public final void showColorPicker(final ImageView imageView, final int index) {
        View view = View.inflate(this, R.layout.layout_choose_color, null);
        view.setBackgroundColor(getColor(R.color.window_bg_gray));
        final ColorPicker colorPicker = view.findViewById(R.id.cp_colors_panel);
        // The three bars are linked to the one picker, whose getColor is read on OK.
        colorPicker.addValueBar(view.findViewById(R.id.cp_color_value));
        colorPicker.addOpacityBar(view.findViewById(R.id.cp_color_opacity));
        colorPicker.addSaturationBar(view.findViewById(R.id.cp_color_saturation));
        // Opens on the slot's current colour, including edits not yet confirmed.
        colorPicker.setColor(mixedColors[index]);
        new AlertDialog.Builder(this).setView(view)
                .setNegativeButton(getString(R.string.cancel), null)
                .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mixedColors[index] = colorPicker.getColor();
                        tint(imageView, mixedColors[index]);
                        mGradientView.setMixedColors(mixedColors);
                    }
                }).show();
    }

    public void confirm() {
        info.mixedColorOne = mixedColors[0];
        info.mixedColorTwo = mixedColors[1];
        info.mixedColorThree = mixedColors[2];
        dao().update(info);
        // Both the row and the controller's cache get the edit; the list reads the row again in
        // its onResume.
        EdgeLightingController.getInstance(this).updateCachedConfig(info);
        finish();
    }

    /**
     * Nothing is written; edits held in mixedColors end with the activity.
     */
    public void cancel() {
        finish();
    }

    public void back() {
        finish();
    }
}
