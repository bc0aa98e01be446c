/*
 * Draws the border as a stroked rectangle, optionally rounded, filled with a sweep gradient over
 * the style's colours, and animates it once from progress 0 to 1 over style.color milliseconds.
 * Each frame stores the progress, reports it and redraws, and onDraw turns that progress into a
 * rotation or an alpha chosen by style.width. The gradient is built lazily and discarded whenever
 * the style or the size changes, because its colours and centre depend on both. setConfig must
 * come before startAnimation; a natural end reports to the listener and takes the view out of its
 * window.
 */
package app.edge.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import app.edge.model.EdgeStyle;

/**
 * The lit screen border. EdgeStyle fields as DisplayConfigs fills them: opacity = line size in dp,
 * color = duration in ms, width = animation style (index of notification_animation_style),
 * enabled = rounded corners. When the time is up the view leaves its window.
 */
public class CornerAnimator extends View {
    /**
     * The values style.width takes; any other value draws a still, fully opaque border.
     */
    private static final int CLOCKWISE = 0, ANTICLOCKWISE = 1, PULSE = 2, BLINK = 3;
    /**
     * Used only when style.enabled is true.
     */
    private static final int CORNER_RADIUS_DP = 24;

    public interface ScreenChangeListener {
        void updateLayout();
    }

    public interface AnimationStateListener {
        void onAnimationStart();
        void onAnimationProgress(float progress);
        void onAnimationEnd();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF rect = new RectF();
    private ScreenChangeListener screenChangeListener;
    private AnimationStateListener animationStateListener;
    private EdgeStyle style;
    private SweepGradient gradient;
    /**
     * Non-null only while a run is current; isAnimating reads it and the end callback compares
     * against it.
     */
    private ValueAnimator animator;
    private float progress;

    public CornerAnimator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setOnScreenConfigurationChangeListener(ScreenChangeListener listener) {
        screenChangeListener = listener;
    }

    public void setAnimationStateListener(AnimationStateListener listener) {
        animationStateListener = listener;
    }

    /**
     * Dropping the gradient makes the next draw rebuild it from the new colours; a run already
     * going keeps the duration it started with.
     */
    public void setConfig(EdgeStyle style) {
        this.style = style;
        gradient = null;
        invalidate();
    }

    public boolean isAnimating() {
        return animator != null;
    }

    /**
     * Any current run is stopped first, and its end callback then sees a different animator and
     * stays silent. style must be set, since its color field is the duration, and ValueAnimator
     * rejects a negative one.
     */
    public void startAnimation() {
        stopAnimation();
        progress = 0;
        if (animationStateListener != null) animationStateListener.onAnimationStart();
        final ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(style.color);
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                if (animationStateListener != null) animationStateListener.onAnimationProgress(progress);
                invalidate();
            }
        });
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A stopped animator is no longer the current one: it neither reports nor removes.
                if (animator != a) return;
                animator = null;
                if (animationStateListener != null) animationStateListener.onAnimationEnd();
                if (isAttachedToWindow()) {
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).removeView(CornerAnimator.this);
                }
            }
        });
        animator = a;
        a.start();
    }

    /**
     * The field is cleared before cancelling, so the cancel's end callback finds no current
     * animator and neither reports an end nor removes the view.
     */
    public void stopAnimation() {
        ValueAnimator a = animator;
        animator = null;
        if (a != null) a.cancel();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The owner re-lays out the window, for instance after a rotation.
        if (screenChangeListener != null) screenChangeListener.updateLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The sweep's centre is the view's centre, so a new size needs a new gradient.
        gradient = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (style == null || style.colors == null || style.colors.length == 0) return;
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        if (gradient == null) {
            // The first colour again at the end closes the sweep (and gives a lone colour a pair).
            int[] colors = new int[style.colors.length + 1];
            System.arraycopy(style.colors, 0, colors, 0, style.colors.length);
            colors[style.colors.length] = style.colors[0];
            gradient = new SweepGradient(cx, cy, colors, null);
        }
        // One turn, pulse or blink pair a second, at least one over the whole run.
        float cycles = Math.max(1f, style.color / 1000f) * progress;
        int alpha = 255;
        matrix.reset();
        // With style.color 3000 ms at progress 0.5, cycles is 1.5: clockwise turns 540°,
        // anticlockwise -540°, pulse gives alpha round(255 × (0.5 + 0.5·cos 3π)) = 0, and blink
        // takes (int) 3 % 2 = 1, so alpha 0.
        switch (style.width) {
            case CLOCKWISE:
                matrix.setRotate(360f * cycles, cx, cy);
                break;
            case ANTICLOCKWISE:
                matrix.setRotate(-360f * cycles, cx, cy);
                break;
            case PULSE:
                alpha = Math.round(255 * (0.5f + 0.5f * (float) Math.cos(2 * Math.PI * cycles)));
                break;
            case BLINK:
                // On for the first half of each cycle and off for the second.
                alpha = ((int) (cycles * 2)) % 2 == 0 ? 255 : 0;
                break;
            default:
                break;
        }
        gradient.setLocalMatrix(matrix);
        paint.setShader(gradient);
        paint.setAlpha(alpha);
        float stroke = style.opacity * density;
        paint.setStrokeWidth(stroke);
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view; 4 dp at density 2 gives an 8 px stroke and a 4 px inset.
        rect.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        if (style.enabled) {
            float r = CORNER_RADIUS_DP * density;
            canvas.drawRoundRect(rect, r, r, paint);
        } else {
            canvas.drawRect(rect, paint);
        }
    }
}
