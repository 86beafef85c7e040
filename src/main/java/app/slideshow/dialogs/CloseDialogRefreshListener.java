/*
 * Click listener that dismisses a dialog first and only then asks the host text editor adapter to
 * refresh its adapter.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogRefreshListener implements View.OnClickListener {
    public final TextEditorAdapter host;
    public final Dialog dialog;

    public CloseDialogRefreshListener(final TextEditorAdapter host, final Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
        this.host.refreshAdapter();
    }
}
