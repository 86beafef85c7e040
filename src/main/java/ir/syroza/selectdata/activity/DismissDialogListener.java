/*
 * Dialog button listener that only closes the dialog it belongs to and does nothing else.
 */
package ir.syroza.selectdata.activity;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
