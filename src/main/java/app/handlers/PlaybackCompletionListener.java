/*
 * MediaPlayer completion listener that logs the callback and stores the wall-clock time in the
 * shared PlaybackState.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.util.Log;

// Records when playback finished.
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer paramMediaPlayer) {
        Log.i("Ringdroid", "Got callback");
        PlaybackState.lastCompletionMillis = System.currentTimeMillis();
    }
}
