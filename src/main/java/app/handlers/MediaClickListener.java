/*
 * Click listener for two screens. With type 0 the song editor jumps playback 5 seconds forward,
 * capped at playEndMsec, or, when not playing, focuses and moves the end marker. Any other type
 * hides the preview activity's single-theme panel.
 */
package app.handlers;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class MediaClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Typed as AppCompatActivity, and each branch casts it to the activity that branch expects.
     */
    public final AppCompatActivity target;

    public MediaClickListener(AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MainSongEdit song = (MainSongEdit) this.target;
                if (song.isPlaying) {
                    // Jumps 5000 ms ahead, capped at playEndMsec. At 58000 with a cap of 60000,
                    // it seeks to 60000.
                    int end = song.mediaPlayer.getCurrentPosition() + 5000;
                    if (end > song.playEndMsec) {
                        end = song.playEndMsec;
                    }
                    song.mediaPlayer.seekTo(end);
                    return;
                }
                // When nothing is playing, the button acts on the end marker instead of the
                // playback position.
                song.endMarker.requestFocus();
                song.moveMarker(song.endMarker);
                return;

            default:
                ((PreviewActivity) this.target).singleThemePanel.setVisibility(View.GONE);
                return;
        }
    }
}
