/*
 * Click listener for three screens by type. Type 0 marks the song editor's library music tab as
 * selected, pauses any playback and starts a SoundFileScanTask. Type 1 passes the tapped emoji's
 * decoded bitmap to EmojiStickerSheet4's callback and closes the sheet. Any other type shows the
 * preview activity's volume panel.
 */
package app.handlers;

import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;

import androidx.core.content.ContextCompat;

import sticker.StickerTabFragment.BitmapCallback;
import app.sticker.EmojiStickerSheet4;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class StickerHolderClickListenerC implements View.OnClickListener {
    public final int type;
    public final Object target;

    public StickerHolderClickListenerC(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                MainSongEdit c = (MainSongEdit) target;
                // The device tab is dimmed and the library tab gets the primary color, so the two
                // tabs show which one is active.
                c.deviceMusicTab.setTextColor(ContextCompat.getColor(c, R.color.light_black_AA));
                c.libMusicTab.setTextColor(ContextCompat.getColor(c, R.color.colorPrimary));
                MediaPlayer mp = c.mediaPlayer;
                // Pause is called only on a player that exists and is playing.
                if (mp != null && mp.isPlaying()) {
                    c.mediaPlayer.pause();
                }
                // A new task instance is created and executed on every click.
                new SoundFileScanTask(c).execute(new Void[0]);
                return;

            case 1:
                EmojiStickerSheet4.EmojiAdapter.EmojiViewHolder holder = (EmojiStickerSheet4.EmojiAdapter.EmojiViewHolder) target;
                EmojiStickerSheet4.EmojiAdapter adapter = holder.adapter;
                BitmapCallback callback = adapter.sheet.bitmapListener;
                if (callback != null) {
                    // decodeFile returns null for a file it cannot decode, and the callback
                    // receives that null.
                    callback.onBitmapSelected(BitmapFactory.decodeFile(adapter.items.get(holder.getAdapterPosition()).path));
                }
                // dismiss runs whether or not a callback is set.
                holder.adapter.sheet.dismiss();
                return;

            default:
                ((PreviewActivity) target).volumePanel.setVisibility(View.VISIBLE);
                return;
        }
    }
}
