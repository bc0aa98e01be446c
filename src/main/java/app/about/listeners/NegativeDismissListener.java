/*
 * Dialog button listener that dismisses the dialog for any button; the owner passed in is ignored.
 */
package app.about.listeners;

import android.content.DialogInterface;

import in.talsara.edgelighting.ui.activity.MainActivity;

public class NegativeDismissListener implements DialogInterface.OnClickListener {

    public NegativeDismissListener(MainActivity owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
