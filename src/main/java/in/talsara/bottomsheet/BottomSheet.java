/*
 * Wraps whatever view it is given in a CollapsingView and registers itself for that view's
 * collapse callbacks.
 */
package in.talsara.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * A dialog whose content sits in a {@link CollapsingView}; dragging the content off the bottom
 * dismisses it.
 */
public class BottomSheet extends Dialog implements CollapsingView.CollapseListener {

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    public int dismissReason;

    public BottomSheet(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        // Each call builds a fresh CollapsingView around the given view before handing it to the
        // dialog.
        CollapsingView collapsingView = new CollapsingView(getContext());
        collapsingView.setCollapseListener(this);
        collapsingView.addView(view);
        super.setContentView(collapsingView);
    }
}
