/*
 * Image view that tints its drawable with a color taken from the current theme, applied in each
 * constructor.
 */
package in.talsara.license.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class IconView extends AppCompatImageView {

    public IconView(Context context) {
        super(context);
        applyThemeColor(context);
    }

    public IconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyThemeColor(context);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyThemeColor(context);
    }

    public final void applyThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();

        // Resolves textColorPrimary into typedValue, whose data is then passed as the style from
        // which textColorSecondary is read. White is the fallback when that attribute is absent.
        theme.resolveAttribute(android.R.attr.textColorPrimary, typedValue, true);


        TypedArray arr = context.obtainStyledAttributes(typedValue.data, new int[]{android.R.attr.textColorSecondary});
        int primaryColor = arr.getColor(0, Color.WHITE);

        // SRC_IN keeps the drawable's shape and alpha but replaces its color. The TypedArray is
        // recycled once the color has been read.
        setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
        arr.recycle();
    }


}
