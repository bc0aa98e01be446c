// Stand-in for the support library's CardView: a white rounded FrameLayout with a shadow inset.
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    private final int contentLeft, contentTop, contentRight, contentBottom;
    private final float radius, elevation;
    private boolean useCompatPadding;
    private boolean preventCornerOverlap = true;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The padding given in XML is the content padding; the insets below are added to it.
        contentLeft = getPaddingLeft();
        contentTop = getPaddingTop();
        contentRight = getPaddingRight();
        contentBottom = getPaddingBottom();
        // Radius and elevation are fixed at 2dp and the card is always white, because
        // cardCornerRadius, cardElevation and cardBackgroundColor from XML are never read here,
        // unlike in the support CardView.
        float density = getResources().getDisplayMetrics().density;
        radius = 2 * density;
        elevation = 2 * density;
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(radius);
        setBackground(card);
        setElevation(elevation);
        applyPadding();
    }

    /** When on, the padding also holds the shadow: the elevation at the sides, 1.5 times it above and below. */
    public void setUseCompatPadding(boolean useCompatPadding) {
        this.useCompatPadding = useCompatPadding;
        applyPadding();
    }

    /** When on, the padding also keeps the content clear of the rounded corners. */
    public void setPreventCornerOverlap(boolean preventCornerOverlap) {
        this.preventCornerOverlap = preventCornerOverlap;
        applyPadding();
    }

    private void applyPadding() {
        // The corner inset is added even without compat padding, whereas the support CardView on
        // API 21 and later adds it only when compat padding is on.
        float corner = preventCornerOverlap ? (float) (1 - Math.cos(Math.PI / 4)) * radius : 0;
        int side = (int) Math.ceil((useCompatPadding ? elevation : 0) + corner);
        int vertical = (int) Math.ceil((useCompatPadding ? 1.5f * elevation : 0) + corner);
        setPadding(contentLeft + side, contentTop + vertical, contentRight + side, contentBottom + vertical);
    }

    public int getContentPaddingLeft() {
        return contentLeft;
    }

    public int getContentPaddingTop() {
        return contentTop;
    }

    public int getContentPaddingRight() {
        return contentRight;
    }

    public int getContentPaddingBottom() {
        return contentBottom;
    }
}
