/*
 * Routes a click to one of four behaviours picked by the action code given at construction,
 * casting owner to the type that behaviour needs. Code 0 handles a tap on an EmojiStickerSheet7
 * cell, code 1 copies PreviewActivity's fade-in switch into the global Constant.isFadeIn, code 2
 * asks a TextEditorAdapter to refresh, and any other code closes a DataDownloader's dialog. Both
 * fields are final, so one listener instance always performs the same action.
 */
package app.sticker;

import android.graphics.BitmapFactory;
import android.view.View;

import sticker.StickerTabFragment.BitmapCallback;
import app.slideshow.dialogs.TextEditorAdapter;
import download.DataDownloader;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;

// Shared click handler; the action code selects what the owner object is and what to do with it.
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    /**
     * The owner must be of the type its action casts to; a mismatch surfaces only as a
     * ClassCastException at click time.
     */
    public ActionClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                EmojiStickerSheet7.EmojiAdapter.EmojiViewHolder holder = (EmojiStickerSheet7.EmojiAdapter.EmojiViewHolder) owner;
               EmojiStickerSheet7.EmojiAdapter adapter = holder.adapter;
                BitmapCallback callback = adapter.sheet.bitmapListener;
                if (callback != null) {
                    String path = adapter.items.get(holder.getAdapterPosition()).path;
                    // decodeFile returns null when the file cannot be decoded, and that null is
                    // passed to the callback unchanged.
                    callback.onBitmapSelected(BitmapFactory.decodeFile(path));
                }
                // Runs whether or not a callback is set, so a tap always closes the sheet.
                holder.adapter.sheet.dismiss();
            }
            break;
            case 1: {
                PreviewActivity preview = (PreviewActivity) owner;
                if (preview.fadeInSwitch.isChecked()) {
                    Constant.isFadeIn = true;
                } else {
                    Constant.isFadeIn = false;
                }
            }
            break;
            case 2: {
                TextEditorAdapter adapter = (TextEditorAdapter) owner;
                adapter.refreshState();
            }
            break;
            default: {
                DataDownloader downloader = (DataDownloader) owner;
                // Dismissing only when showing means a second click, or a dialog already closed
                // elsewhere, does nothing.
                if (downloader.dialog.isShowing()) {
                    downloader.dialog.dismiss();
                }
            }
            break;
        }
    }
}
