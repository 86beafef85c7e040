/*
 * Closes the dialog, appends the given text frame item to the shared static
 * MyApplication.musicList, then has the host adapter refresh its items.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.view.View;

import ir.brideren.photovideomaker.MyApplication;
import app.slideshow.model.TextFrameItem;

public final class ApplyTextItemListener implements View.OnClickListener {
    public final TextEditorAdapter host;
    public final Dialog dialog;
    public final TextFrameItem frame;

    public ApplyTextItemListener(final TextEditorAdapter host, final Dialog dialog, final TextFrameItem frame) {
        this.host = host;
        this.dialog = dialog;
        this.frame = frame;
    }

    @Override
    public void onClick(final View v) {
        this.dialog.dismiss();
        // Other listeners in this package read items back from this same static list by index.
        MyApplication.musicList.add(this.frame);
        this.host.refreshItems();
    }
}
