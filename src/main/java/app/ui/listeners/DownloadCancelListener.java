/*
 * Cancelling the download progress dialog calls cancel(true) on the FontAdapter download task that
 * the dialog belongs to.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class DownloadCancelListener implements DialogInterface.OnCancelListener {
    public final FontAdapter.DownloadTask task;

    public DownloadCancelListener(FontAdapter.DownloadTask task) {
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.task.cancel(true);
    }
}
