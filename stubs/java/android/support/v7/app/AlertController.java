// Stand-in for the support library's AlertController (renamed API as the app calls it): only its
// dialog parameters.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class b_2 {

        public final Context a;
        /** Custom view, or its layout id when z is null. */
        public View z;
        public int y;
        /** View spacing given (kept as set; the platform dialog's default spacing is used). */
        public boolean E;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        public b_2(Context context) {
            a = context;
        }
    }
}
