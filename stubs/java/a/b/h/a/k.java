// Stand-in for the support library's AlertDialog (renamed API as the app calls it), a platform AlertDialog.
package a.b.h.a;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.app.AlertController;
import android.view.LayoutInflater;

public class k extends AlertDialog {

    public k(Context context) {
        super(context);
    }

    /** Builder: the caller fills a_5, then a() makes the dialog. */
    public static class a_2 {

        public final AlertController.b_2 a_5;

        public a_2(Context context) {
            a_5 = new AlertController.b_2(context);
        }

        /**
         * Applies only the view and two buttons; the library also sets title, message, items and
         * cancelability.
         */
        public k a() {
            k dialog = new k(a_5.a);
            if (a_5.z != null) {
                dialog.setView(a_5.z);
            } else if (a_5.y != 0) {
                dialog.setView(LayoutInflater.from(a_5.a).inflate(a_5.y, null));
            }
            dialog.setButton(BUTTON_POSITIVE, a_5.i, a_5.k);
            dialog.setButton(BUTTON_NEGATIVE, a_5.l, a_5.n);
            return dialog;
        }
    }
}
