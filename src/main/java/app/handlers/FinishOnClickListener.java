/*
 * Dialog button listener that finishes the song editor activity it was built with.
 */
package app.handlers;

import android.content.DialogInterface;

import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;

// Closes the editor when the dialog button is clicked.
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final MainSongEdit editor;

    public FinishOnClickListener(MainSongEdit editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs for every button; which is not read.
        this.editor.finish();
    }
}
