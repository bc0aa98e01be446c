package in.talsara.license.widgets;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * CardView with compat padding on, which shrinks its margins by that padding so the visible card
 * edge sits where the margins say.
 */
public class NoPaddingCardView extends CardView {

    public NoPaddingCardView(Context context) {
        super(context);
        configureCard();
    }

    public NoPaddingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureCard();
    }

    public NoPaddingCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureCard();
    }

    public final void configureCard() {
        setPreventCornerOverlap(false);
        setUseCompatPadding(true);
    }


    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Each margin loses the padding CardView adds beyond content padding: paddingBottom 12,
        // content padding 0 turns bottomMargin 16 into 4. The params the card already holds
        // have lost it once, so setting them again leaves the margins as they are.
        if (params instanceof MarginLayoutParams && params != getLayoutParams()) {
            ((MarginLayoutParams) params).bottomMargin -= getPaddingBottom() - getContentPaddingBottom();
            ((MarginLayoutParams) params).leftMargin -= getPaddingLeft() - getContentPaddingLeft();
            ((MarginLayoutParams) params).rightMargin -= getPaddingRight() - getContentPaddingRight();
            ((MarginLayoutParams) params).topMargin -= getPaddingTop() - getContentPaddingTop();
        }

        super.setLayoutParams(params);
    }

}
