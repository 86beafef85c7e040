/*
 * Opens a confirmation dialog for deleting the label at a fixed position. The actual removal
 * happens in DeleteConfirmListener, and only when Delete is pressed.
 */
package app.slideshow.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.brideren.photovideomaker.R;

public final class DeleteLabelClickListener implements View.OnClickListener
{
    public final LabelAdapter this$0;
    public final int val$position;

    public DeleteLabelClickListener(final LabelAdapter adapter, final int val$position) {
        this.this$0 = adapter;
        this.val$position = val$position;
    }

    /* Asks for confirmation before deleting the label */
    @Override
    public void onClick(final View view) {
        final LabelAdapter this$0 = this.this$0;
        final int val$position = this.val$position;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this$0.activity, R.style.dialog);
        builder.setTitle("Delete Label !");
        // The position is appended straight after the word Label, so position 2 gives "Are you
        // sure to delete Label2 ?".
        final String message = "Are you sure to delete Label" + val$position + " ?";
        builder.setMessage(message);
        builder.setPositiveButton("Delete", new DeleteConfirmListener(this$0, val$position));
        // A null listener means Cancel only closes the dialog, and nothing is removed.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }
}
