/*
 * Deletes one label from the app's stickerList when the confirm button is pressed, then refreshes
 * the list and the preview.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    public final LabelAdapter this$0;
    public final int val$position;

    public DeleteConfirmListener(final LabelAdapter adapter, final int val$position) {
        this.this$0 = adapter;
        this.val$position = val$position;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        // The position was fixed when the dialog was built. The list is reloaded afterwards so
        // that later rows get their shifted positions.
        this.this$0.app.stickerList.remove(this.val$position);
        this.this$0.reloadItems();
        this.this$0.notifyDataSetChanged();
        this.this$0.activity.refreshPreview();
    }
}
