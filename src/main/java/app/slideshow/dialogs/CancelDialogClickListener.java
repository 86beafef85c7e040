/*
 * Button listener that cancels its dialog; the button id passed in is not consulted.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.cancel();
    }
}
