/*
 * Toggles the audio player dialog between playing and paused, and swaps the button icon to match.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import ir.brideren.photovideomaker.R;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final AudioPlayerDialog player;
    public final ImageView button;

    public PlayPauseClickListener(AudioPlayerDialog audioPlayer, ImageView button) {
        this.player = audioPlayer;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        AudioPlayerDialog player = this.player;
        ImageView button = this.button;

        MediaPlayer media = player.mediaPlayer;
        // Does nothing when the dialog has no player, for example when showDialog has not run yet.
        if (media != null) {
            if (media.isPlaying()) {
                // While playing, the icon changes to the play drawable and the player pauses.
                button.setImageResource(R.drawable.icon_player_black);
                MediaPlayer media2 = player.mediaPlayer;
                if (media2 != null) {
                    media2.pause();
                }
            } else {
                button.setImageResource(R.drawable.icon_pause_black);
                // Resuming goes through startPlayback, which also posts the seek bar updater
                // again.
                player.startPlayback();
            }
        }
    }
}
