/*
 * Fills its whole area with a linear gradient once colors have been supplied. Until setMixedColors
 * receives at least two colors, gradientReady stays false and onDraw draws only what the base View
 * draws. After that, onDraw fills the measured rectangle using the shader set on the shared paint.
 */
package in.talsara.edgelighting.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import app.display.ScreenUtils;

public class LinearGradientView extends View {
    public boolean gradientReady = false;
    public Context context;
    public int width;
    public Paint paint;
    public int[] colors;
    public LinearGradient gradient;

    public LinearGradientView(Context context) {
        this(context, null);
    }

    public LinearGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        ScreenUtils.getScreenHeight(this.context);
        // width holds the screen width, not the view's width, and becomes the gradient's end x.
        width = ScreenUtils.getScreenWidth(this.context);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradientReady) {
            RectF rectF = new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight());
            canvas.drawRect(rectF, paint);
        }
    }

    public void setMixedColors(int[] colors) {
        //设置渲染的颜色要大于等于两种
        if (colors == null || colors.length < 2) {
            return;
        }
        this.colors = colors;
        //参数分别是两点XY的坐标
        gradient = new LinearGradient(0, 0, width, getMeasuredHeight(), this.colors, null, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
        gradientReady = true;
        invalidate();
    }
}
