/*
 * Routes a click by the action code given at construction, with owner cast to the type each code
 * expects. Code 0 decodes the tapped EmojiStickerSheet5 sticker, hands the bitmap to the sheet's
 * callback if one is set and closes the sheet. Code 1 hides PreviewActivity's volume panel, and
 * any other code runs ViewPhotoActivity's back handling.
 */
package app.sticker;

import android.graphics.BitmapFactory;
import android.view.View;

import sticker.StickerTabFragment.BitmapCallback;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.syroza.selectdata.activity.ViewPhotoActivity;

// Shared click handler; the action code selects what the owner object is and what to do with it.
public final class DispatchClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    public DispatchClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                EmojiStickerSheet5.EmojiAdapter.EmojiViewHolder holder = (EmojiStickerSheet5.EmojiAdapter.EmojiViewHolder) owner;
                EmojiStickerSheet5.EmojiAdapter adapter = holder.adapter;
                BitmapCallback callback = adapter.sheet.bitmapListener;
                if (callback != null) {
                    // The position is read at click time, so it matches the holder's current place
                    // in the list rather than the place it had when bound.
                    String path = adapter.items.get(holder.getAdapterPosition()).path;
                    callback.onBitmapSelected(BitmapFactory.decodeFile(path));
                }
                holder.adapter.sheet.dismiss();
            }
            break;
            case 1: {
                PreviewActivity preview = (PreviewActivity) owner;
                // GONE also removes the panel's space from the layout, unlike INVISIBLE.
                preview.volumePanel.setVisibility(View.GONE);
            }
            break;
            default: {
                ViewPhotoActivity photoActivity = (ViewPhotoActivity) owner;
                photoActivity.onBackPressed();
            }
            break;
        }
    }
}
