/*
 * Closes the given dialog and sends the rating dialog's activity task to the background, the same
 * two steps as that dialog's discard button.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

public final class ExitClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RatingDialog ratingDialog;

    public ExitClickListener(RatingDialog ratingDialog, Dialog dialog) {
        this.ratingDialog = ratingDialog;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        // Moves the whole task back without finishing the activity, so it can be resumed later.
        ratingDialog.activity.moveTaskToBack(true);
    }
}
