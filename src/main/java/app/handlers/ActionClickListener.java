/*
 * One click listener class serves three screens, chosen by type. Type 0 zooms in the song editor's
 * waveform and copies its new positions into the activity. Type 1 sends the tapped emoji's path to
 * the emoji fragment's listener. Any other value calls onBackPressed on the photo edit activity.
 */
package app.handlers;

import android.view.View;

import androidx.activity.ComponentActivity;

import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.syroza.selectdata.activity.EditSelectedPhotoActivity111;

import pickers.EmojiFragment;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be the class that the chosen branch casts to, or the cast throws
        // ClassCastException.
        switch (type) {
            case 0:
                MainSongEdit song = (MainSongEdit) target;
                song.waveformView.zoomIn();
                // After zoomIn, the waveform's start, end, max and offset are copied back so the
                // activity's fields match the new zoom level before the zoom buttons and display
                // refresh.
                song.startPos = song.waveformView.getStart();
                song.endPos = song.waveformView.getEnd();
                song.maxPos = song.waveformView.maxPos();
                song.scrollOffset = song.waveformView.getOffset();
                song.targetOffset = song.scrollOffset;
                song.updateZoomButtons();
                song.updateDisplay();
                return;

            case 1:
                EmojiFragment.EmojiAdapter.EmojiViewHolder holder = (EmojiFragment.EmojiAdapter.EmojiViewHolder) target;
                EmojiFragment.EmojiAdapter adapter = holder.adapter;
                EmojiFragment.EmojiListener emoListener = adapter.fragment.listener;
                // With no listener set, the click does nothing.
                if (emoListener != null) {
                    emoListener.addStickerPath(adapter.items.get(holder.getAdapterPosition()).path);
                    return;
                }
                return;

            default:
                ComponentActivity activity = (EditSelectedPhotoActivity111) this.target;
                activity.onBackPressed();
                return;
        }
    }
}
