/*
 * Shared click handler whose action code picks one of three behaviours, casting the untyped target
 * to whatever that case needs. The choices are sharing the app from the settings screen,
 * delivering a chosen sticker bitmap from a sticker sheet, or hiding the fade panel in the preview
 * screen.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import com.trinity.R;

import app.sticker.StickerSheet;
import sticker.StickerTabFragment.BitmapCallback;
import ir.brideren.photovideomaker.SettingsMain;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class StickerClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public StickerClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.target;
        switch (action) {
            case 0:
                Context context = (SettingsMain) obj;
                // Builds a plain-text SEND intent, with the app name as subject and a store page
                // link built from the package name, and wraps it in a chooser so the user picks
                // the receiving app.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT",
                        "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                context.startActivity(Intent.createChooser(intent, "Choose"));
                return;
            case 1:
                StickerSheet.StickerSheetAdapter.StickerSheetViewHolder holder = (StickerSheet.StickerSheetAdapter.StickerSheetViewHolder) obj;
                StickerSheet.StickerSheetAdapter adapter = holder.adapter;
                BitmapCallback callback = adapter.sheet.binding;
                // The sticker at the holder's adapter position is decoded only when the sheet's
                // binding callback exists; the sheet is dismissed either way.
                if (callback != null) {
                    callback.onBitmapSelected(BitmapFactory.decodeFile(adapter.stickers.get(holder.getAdapterPosition()).path));
                }
                holder.adapter.sheet.dismiss();
                return;
            default:
                ((PreviewActivity) obj).fadePanel.setVisibility(View.GONE);
                return;
        }
    }
}
