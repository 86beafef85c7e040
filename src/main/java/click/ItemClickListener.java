/*
 * Sends the tapped sticker's path to the sticker adapter's listener.
 */
package click;

import android.view.View;

import sticker.StickerAdapter;

// A tap on a sticker of the sticker tab's lists.
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // target must be a StickerViewHolder, or the click throws ClassCastException; the position
        // is read at click time, not at bind time.
        StickerAdapter.StickerViewHolder holder = (StickerAdapter.StickerViewHolder) target;
        StickerAdapter adapter = holder.adapter;
        adapter.listener.onStickerClick(adapter.stickers.get(holder.getAdapterPosition()).path);
    }
}
