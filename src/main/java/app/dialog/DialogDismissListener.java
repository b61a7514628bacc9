/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked; one
 * instance serves one dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }
}
