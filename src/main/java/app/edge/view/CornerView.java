/*
 * Paints one corner mask whose size, colour, alpha and corner are set by its owner. The mask is
 * always built for the top-left corner and mirrored by translating to the far edge and flipping
 * that axis, so one path serves all four corners.
 */
package app.edge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;

/**
 * One rounded-corner mask: a square of cornerSize dp less the quarter circle of that radius
 * centred at its inner corner, drawn at the view's corner named by location. The view measures to
 * the square, but a window that gives it more room still gets the mask at that corner.
 */
public class CornerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int location = Gravity.TOP | Gravity.LEFT;
    private int cornerSize;
    private int color;
    private int opacity;

    public CornerView(Context context) {
        super(context);
    }

    public void setLocation(int gravity) {
        location = gravity;
        invalidate();
    }

    /**
     * The measured size depends on cornerSize, so a layout pass is requested as well as a redraw.
     */
    public void setCornerSize(int sizeDp) {
        cornerSize = sizeDp;
        requestLayout();
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    /**
     * Applied after the colour, so it replaces the colour's own alpha; it runs 0 to 255 and starts
     * at 0, which draws nothing.
     */
    public void setCornerOpacity(int alpha) {
        opacity = alpha;
        invalidate();
    }

    public void showCorner() {
        setVisibility(VISIBLE);
    }

    public void hideCorner() {
        setVisibility(GONE);
    }

    private float sizePx() {
        return cornerSize * getResources().getDisplayMetrics().density;
    }

    /**
     * resolveSize keeps the square's pixel size unless the parent fixes a size or caps it lower.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int px = Math.round(sizePx());
        setMeasuredDimension(resolveSize(px, widthMeasureSpec), resolveSize(px, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = sizePx();
        // Any horizontal gravity other than RIGHT draws at the left, and any vertical one other
        // than BOTTOM at the top.
        boolean right = (location & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
        boolean bottom = (location & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM;
        paint.setColor(color);
        paint.setAlpha(opacity);
        // The top-left mask, mirrored onto the other corners.
        canvas.save();
        canvas.translate(right ? getWidth() : 0, bottom ? getHeight() : 0);
        canvas.scale(right ? -1 : 1, bottom ? -1 : 1);
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(s, 0);
        // From (s, 0), the top of the 2s oval, the arc sweeps back 90° to (0, s), so closing to
        // (0, 0) leaves only the area outside the circle.
        path.arcTo(new RectF(0, 0, 2 * s, 2 * s), 270, -90);
        path.close();
        canvas.drawPath(path, paint);
        canvas.restore();
    }
}
