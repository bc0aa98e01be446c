/*
 * Draws its drawable's bitmap cropped to a centered square and clipped to a circle. onDraw records
 * the diameter it used. onMeasure falls back to that diameter when a dimension is unspecified, so
 * the two methods share that field across passes.
 */
package in.talsara.license.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircularImageView extends AppCompatImageView {
    public Paint paint;
    public int diameter;

    public CircularImageView(Context context) {
        super(context, null);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        paint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        // The drawable must be a BitmapDrawable. An empty drawable, a zero-sized view or a missing
        // bitmap leaves the view blank, because the superclass drawing is never called.
        BitmapDrawable drawable = (BitmapDrawable) getDrawable();

        if (drawable == null) {
            return;
        }

        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }

        Bitmap fullSizeBitmap = drawable.getBitmap();

        if (fullSizeBitmap == null) {
            return;
        }

        if (fullSizeBitmap.getWidth() != fullSizeBitmap.getHeight()) {
            // Make a version of the bitmap that's a square
            int size = Math.min(fullSizeBitmap.getWidth(), fullSizeBitmap.getHeight());

            Bitmap squareBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvasSquare = new Canvas(squareBitmap);

            // Draw the content at the centered location
            canvasSquare.drawBitmap(fullSizeBitmap,
                    (fullSizeBitmap.getWidth() > size) ? (size - fullSizeBitmap.getWidth()) / 2 : 0,
                    (fullSizeBitmap.getHeight() > size) ? (size - fullSizeBitmap.getHeight()) / 2 : 0,
                    null);

            fullSizeBitmap = squareBitmap;
        }

        // The diameter is the smaller canvas side. A 120x80 canvas gives 80, so the circle of
        // radius 39 is centered at (40, 40) and sits against the left edge rather than in the
        // middle.
        diameter = canvas.getWidth();

        if (canvas.getHeight() < diameter) {
            diameter = canvas.getHeight();
        }

        // The bitmap is rescaled to the diameter on each draw, so the shader's image lines up with
        // the circle's bounding square at the origin.
        BitmapShader shader = new BitmapShader(Bitmap.createScaledBitmap(fullSizeBitmap, diameter, diameter, false), Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);

        int radius = diameter / 2;
        canvas.drawCircle(radius, radius, radius - 1, paint);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth;
        int measuredHeight;
        int widthSize;
        int heightSize;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        widthSize = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = widthSize;
        } else {
            // With an unspecified mode, the last drawn diameter is used; this is 0 before the
            // first draw.
            measuredWidth = diameter;
        }

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = heightSize;
        } else {
            measuredHeight = diameter;
        }

        // Two extra pixels are always added to the height, even when the spec is exact.
        measuredHeight += 2;
        setMeasuredDimension(measuredWidth, measuredHeight);


    }
}
