/*
 * Shows a modal dialog that plays one audio file, with a seek bar and minute:second labels.
 * showDialog builds the views, reads the file's duration for the end label, prepares a MediaPlayer
 * and calls startPlayback. startPlayback starts the player and posts progressUpdater, which runs
 * every 100 ms on the main-thread handler to move the seek bar and the start label. Dragging the
 * seek bar seeks the player. The play button (PlayPauseClickListener) and the exit button
 * (ColorPickerClickListener type 0) act through the player, handler and runnable held in these
 * fields.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import ir.brideren.photovideomaker.R;

import java.util.concurrent.TimeUnit;

import util.ToastHelper;

public final class AudioPlayerDialog {
    /**
     * Static, so every instance shares it. It is 1 once the seek bar's max has been set to the
     * duration, and each constructor resets it to 0.
     */
    public static int maxSet;
    public Activity context;
    public double currentMs;
    public double durationMs;
    public Dialog dialog;
    public Handler handler;
    public MediaPlayer mediaPlayer;
    /**
     * Reposts itself every 100 ms, reading the player's position each time, until it is removed
     * from the handler.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public final void run() {
            currentMs = AudioPlayerDialog.this.mediaPlayer.getCurrentPosition();
            // Shows whole minutes and the leftover seconds without zero padding, so 65000 ms gives
            // 1 minute and 65 - 60 = 5 seconds, shown as 1:5.
            startTimeView.setText(String.format("%d" + ":" + "%d", TimeUnit.MILLISECONDS.toMinutes((long) AudioPlayerDialog.this.currentMs), TimeUnit.MILLISECONDS.toSeconds((long) AudioPlayerDialog.this.currentMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) AudioPlayerDialog.this.currentMs))));
            seekBar.setProgress((int) AudioPlayerDialog.this.currentMs);
            AudioPlayerDialog.this.handler.postDelayed(this, 100);
        }
    };
    public TextView startTimeView;
    public TextView finalTimeView;
    public SeekBar seekBar;
    public String path;

    public AudioPlayerDialog(Activity activity, String path) {
        context = activity;
        this.path = path;
        currentMs = 0.0d;
        durationMs = 0.0d;
        maxSet = 0;
    }

    public final void startPlayback() {
        // Does nothing until showDialog has created both the player and the handler.
        if (mediaPlayer != null && handler != null) {
            mediaPlayer.start();
            durationMs = (double) mediaPlayer.getDuration();
            currentMs = (double) mediaPlayer.getCurrentPosition();
            // The max is set only on the first start after construction, so later resumes after a
            // pause skip it.
            if (maxSet == 0) {
                seekBar.setMax((int) durationMs);
                maxSet = 1;
            }
            finalTimeView.setText(String.format("%d" + ":" + "%d", TimeUnit.MILLISECONDS.toMinutes((long) durationMs), TimeUnit.MILLISECONDS.toSeconds((long) durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) durationMs))));
            startTimeView.setText(String.format("%d" + ":" + "%d", TimeUnit.MILLISECONDS.toMinutes((long) currentMs), TimeUnit.MILLISECONDS.toSeconds((long) currentMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentMs))));
            seekBar.setProgress((int) currentMs);
            // This post starts the 100 ms update cycle that progressUpdater keeps going.
            handler.postDelayed(progressUpdater, 100);
        }
    }

    public final void showDialog() {
        // Bound to the main looper, so progressUpdater runs on the thread that owns the views.
        handler = new Handler(Looper.getMainLooper());
        dialog = new Dialog(context);
        // Neither back nor an outside touch closes the dialog, so the exit button is the path that
        // stops and releases the player.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_player_audio);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        // The title is the file name after the last slash with ".mp3" removed. For example,
        // /music/song.mp3 becomes song.
        String substring = path.substring(path.lastIndexOf("/") + 1);
        substring = substring.replace(".mp3", "");
        ((TextView) dialog.findViewById(R.id.title2)).setText(substring);
        startTimeView = (TextView) dialog.findViewById(R.id.tvStartTime);
        finalTimeView = (TextView) dialog.findViewById(R.id.tvFinalTime);
        seekBar = (SeekBar) dialog.findViewById(R.id.seekbar);
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(path);
        // The duration comes from the file's metadata in milliseconds. If that key is missing,
        // extractMetadata returns null and parseLong throws.
        long parseLong = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalTimeView.setText(String.format("%d" + ":" + "%d", TimeUnit.MILLISECONDS.toMinutes(parseLong), TimeUnit.MILLISECONDS.toSeconds(parseLong) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(parseLong))));
        mediaPlayer = new MediaPlayer();
        // The stream type is set before prepare, which is when it takes effect.
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (Exception e) {
            // If the file cannot be set or prepared, the dialog closes, a toast appears, the
            // player is released and no listeners are attached.
            dialog.dismiss();
            ToastHelper.show(context, "Can not play this audio!");
            mediaPlayer.release();
            return;
        }
        // Playback starts while the dialog is being built, before show is called.
        startPlayback();
        ImageView imageView = (ImageView) dialog.findViewById(R.id.btnPlay);
        imageView.setOnClickListener(new PlayPauseClickListener(this, imageView));
        dialog.findViewById(R.id.exitapp).setOnClickListener(new ColorPickerClickListener(this, 0));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress calls from the updater also reach this callback, but with fromUser
                // false, so only user drags seek the player.
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                    seekBar.setProgress(progress);
                    currentMs = (double) mediaPlayer.getCurrentPosition();
                    startTimeView.setText(String.format("%d" + ":" + "%d", TimeUnit.MILLISECONDS.toMinutes((long) currentMs), TimeUnit.MILLISECONDS.toSeconds((long) currentMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentMs))));
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        dialog.show();
    }
}
