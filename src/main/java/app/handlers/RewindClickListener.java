/*
 * Click listener for two screens. Type 0 rewinds the song editor 5 seconds, but no earlier than
 * playStartMsec, or, when stopped, focuses and moves the start marker. Any other type calls
 * openLabelEditor(-1) on the adapter's activity.
 */
package app.handlers;

import android.view.View;

import app.slideshow.dialogs.LabelAdapter;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;

public final class RewindClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public RewindClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainSongEdit song = (MainSongEdit) this.target;
                if (song.isPlaying) {
                    // At 3000 ms with a start of 2000, 3000 - 5000 = -2000, which is raised to
                    // 2000.
                    int current = song.mediaPlayer.getCurrentPosition() - 5000;
                    if (current < song.playStartMsec) {
                        current = song.playStartMsec;
                    }
                    song.mediaPlayer.seekTo(current);
                    return;
                }
                // When nothing is playing, the button acts on the start marker instead of the
                // playback position.
                song.startMarker.requestFocus();
                song.moveMarker(song.startMarker);
                return;

            default:
                LabelAdapter adapter = (LabelAdapter) this.target;
                adapter.activity.openLabelEditor(-1);
                return;
        }
    }
}
