/*
 * When the dialog this listener is attached to is cancelled, sets the song editor activity's
 * isLoaded flag to false.
 */
package app.handlers;

import android.content.DialogInterface;

import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;

public final class EditCancelListener implements DialogInterface.OnCancelListener {
    public final MainSongEdit activity;

    public EditCancelListener(MainSongEdit mainSongEdit) {
        this.activity = mainSongEdit;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.isLoaded = false;
    }
}
