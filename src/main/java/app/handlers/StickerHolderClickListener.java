/*
 * Click listener for three screens by type. Type 0 zooms the song editor's waveform out and copies
 * its new start, end, max and offset into the activity before refreshing. Type 1 decodes the
 * tapped emoji's file into a bitmap, passes it to the sheet's callback and closes the sheet. Any
 * other type calls prepareAudioAndPreview on the photo edit activity.
 */
package app.handlers;

import android.graphics.BitmapFactory;
import android.view.View;

import sticker.StickerTabFragment.BitmapCallback;
import app.sticker.EmojiStickerSheet2;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.syroza.selectdata.activity.EditSelectedPhotoActivity111;

public final class StickerHolderClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public StickerHolderClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts target to its own class, so type and target must be paired correctly.
        switch (type) {
            case 0:
                MainSongEdit song = (MainSongEdit) this.target;
                song.waveformView.zoomOut();
                // Positions are read after zoomOut, so the activity's copies match the new zoom
                // level before the buttons and display refresh.
                song.startPos = song.waveformView.getStart();
                song.endPos = song.waveformView.getEnd();
                song.maxPos = song.waveformView.maxPos();
                song.scrollOffset = song.waveformView.getOffset();
                song.targetOffset = song.scrollOffset;
                song.updateZoomButtons();
                song.updateDisplay();
                return;

            case 1:
                EmojiStickerSheet2.EmojiAdapter.EmojiViewHolder holder = (EmojiStickerSheet2.EmojiAdapter.EmojiViewHolder) this.target;
                EmojiStickerSheet2.EmojiAdapter adapter = holder.adapter;
                BitmapCallback callback = adapter.sheet.bitmapListener;
                if (callback != null) {
                    // decodeFile returns null for a file it cannot decode, and that null is passed
                    // to the callback as it is.
                    callback.onBitmapSelected(BitmapFactory.decodeFile(adapter.items.get(holder.getAdapterPosition()).path));
                }
                // dismiss runs even when no callback is set.
                holder.adapter.sheet.dismiss();
                return;

            default:
                EditSelectedPhotoActivity111 activity = (EditSelectedPhotoActivity111) this.target;
                activity.prepareAudioAndPreview();
                return;
        }
    }
}
