/*
 * Shared, stateless dialog button handler that cancels whichever dialog was clicked; one instance
 * is reused everywhere.
 */
package app.dialogs;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.cancel();
    }
}
