/*
 * A click on a font row creates a cancelable, indeterminate progress dialog, stores it on the
 * adapter in place of any earlier one, and starts a new download task. A DownloadCancelListener
 * links the dialog to that task, so cancelling the dialog cancels the task.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.view.View;

import java.util.Objects;

import models.ThemeItem;

public final class FontDownloadClickListener implements View.OnClickListener {
    public final int position;

    public final FontAdapter adapter;

    public FontDownloadClickListener(FontAdapter adapter,
                                     int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The item at this position must be non-null, or NullPointerException is thrown before any
        // dialog is created.
        Objects.requireNonNull(this.adapter.items.get(this.position));
        final FontAdapter adapter = this.adapter;
        final ThemeItem item = adapter.items.get(this.position);
        ProgressDialog dialog = adapter.progressDialog = new ProgressDialog(adapter.context);
        Objects.requireNonNull(item);
        dialog.setMessage("Downloading Font: null");
        adapter.progressDialog.setIndeterminate(true);
        adapter.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        adapter.progressDialog.setCancelable(true);
        FontAdapter.DownloadTask task = adapter.new DownloadTask(adapter.context);
        task.execute(new String[]{null});
        // The listener is attached after execute, and it holds this particular task, so each
        // dialog cancels only the download it started with.
        adapter.progressDialog.setOnCancelListener(new DownloadCancelListener(task));
    }
}
