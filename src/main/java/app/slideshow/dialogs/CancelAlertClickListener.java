/*
 * Dialog button listener that cancels its dialog, whichever button was pressed.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;

public final class CancelAlertClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
