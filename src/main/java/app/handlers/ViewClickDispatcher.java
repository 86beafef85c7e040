/*
 * Routes a click to one of four actions chosen by type, casting the stored target to match. Type 0
 * switches the song editor to its device-music tab, pauses any playing audio and starts a
 * LoadSongsTask. Type 1 hands a decoded emoji image to the sheet's listener and closes the sheet,
 * and type 2 resets the parent view's rotation. Any other type prepares the slideshow preview for
 * music editing: it stores the video length in Constant.durationVideo, which WaveformLoadRunnable
 * uses to limit the audio selection, and opens MainSongEdit for a result.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;
import sticker.StickerTabFragment.BitmapCallback;
import app.sticker.EmojiStickerSheet3;

// Click listener whose action is chosen by type.
public final class ViewClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                MainSongEdit host = (MainSongEdit) target;
                host.libMusicTab.setTextColor(ContextCompat.getColor(host, R.color.light_black_AA));
                host.deviceMusicTab.setTextColor(ContextCompat.getColor(host, R.color.colorPrimary));
                // Guarded because the player may not exist yet; pause is called only while it is
                // playing.
                if (host.mediaPlayer != null) {
                    MediaPlayer mediaPlayer = host.mediaPlayer;
                    if (mediaPlayer.isPlaying()) {
                        host.mediaPlayer.pause();
                    }
                }
                host.new LoadSongsTask().execute();
                break;
            }
            case 1: {
                EmojiStickerSheet3.EmojiAdapter.EmojiViewHolder host = (EmojiStickerSheet3.EmojiAdapter.EmojiViewHolder) target;
                EmojiStickerSheet3.EmojiAdapter adapter = host.adapter;
                if (adapter.sheet.bitmapListener != null) {
                    BitmapCallback callback = adapter.sheet.bitmapListener;
                    // The image is read from the path of the item at this holder's current adapter
                    // position.
                    Bitmap newBitmap = BitmapFactory.decodeFile(adapter.items.get(host.getAdapterPosition()).path);
                    callback.onBitmapSelected(newBitmap);
                }
                // The sheet closes whether or not a listener was set.
                host.adapter.sheet.dismiss();
                break;
            }
            case 2: {
                View host = (View) target;
                ((View) host.getParent()).setRotation(0.0F);
                break;
            }
            default: {
                PreviewActivity host = (PreviewActivity) target;
                host.loaderView.setVisibility(View.GONE);
                try {
                    int totalSecond = (int) (host.app.getTotalDuration() / MyApplication.frameDuration);
                    host.playSeekBar.setMax((int) host.app.getTotalDuration());
                    // This is the whole minutes expressed in seconds: totalSecond 135 gives 120
                    // here and 15 below, so durationVideo becomes 135000.
                    int minutes = totalSecond / 60 * 60;
                    int seconds = totalSecond % 60;
                    Constant.durationVideo = (minutes + seconds) * 1000;
                    Intent intent = new Intent(host, MainSongEdit.class);
                    String value = MyApplication.selectedItem.path;
                    intent.putExtra("mp3file", value);
                    intent.putExtra("class", "v1");
                    intent.putExtra("FROM_ACTIVITY", 0);
                    // The extras carry the selected item's mp3 path, a class tag and origin 0, and
                    // the editor's result returns under request code 101.
                    host.startActivityForResult(intent, 101);
                } catch (Exception e) {
                    // Any exception from the duration or intent setup becomes a short toast with
                    // the error text appended.
                    Toast.makeText(host.getApplication(), host.getString(R.string.toast_error) + e, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
