/*
 * Handles a click in one of two ways, chosen by type. With type 0, target is the settings screen:
 * it opens an app chooser for an email intent prefilled with the feedback address and subject.
 * With any other value, target is a sticker sheet's view holder: it decodes the tapped sticker's
 * file into a bitmap, passes it to the sheet's callback and closes the sheet. target is cast only
 * when clicked, so its class must match type or the cast throws.
 */
package app.dialogs;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import sticker.StickerTabFragment.BitmapCallback;
import app.sticker.PackStickerSheet;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.SettingsMain;

import java.util.Objects;

public final class PackClickListener implements View.OnClickListener {
    // Selects the action: 0 sends feedback from the settings screen, anything else picks a sticker
    public final int type;
    /**
     * Held as Object and cast in onClick, to SettingsMain for type 0 or to the sheet's view holder
     * otherwise.
     */
    public final Object target;

    public PackClickListener(final Object target, int type2) {
        this.type = type2;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (type) {
            case 0:
                SettingsMain settingsMain = (SettingsMain) this.target;
                Objects.requireNonNull(settingsMain);
                Intent intent = new Intent("android.intent.action.SEND");
                String[] strArr = {settingsMain.getString(R.string.email_feedback)};
                intent.putExtra("android.intent.extra.EMAIL", strArr);
                intent.putExtra("android.intent.extra.SUBJECT", "PICEE Feedback: ");
                intent.putExtra("android.intent.extra.TEXT", "");
                intent.setType("message/rfc822");
                // createChooser makes the user pick the mail app each time, with the chooser title
                // built from a string resource plus " :".
                settingsMain.startActivity(Intent.createChooser(intent, settingsMain.getString(R.string.choose_email) + " :"));
                return;
            default:
                PackStickerSheet.PackSheetAdapter.PackSheetViewHolder holder = (PackStickerSheet.PackSheetAdapter.PackSheetViewHolder) this.target;
                PackStickerSheet.PackSheetAdapter packSheetAdapter = holder.adapter;
                PackStickerSheet.PackSheetAdapter.PackSheetViewHolder packSheetViewHolder = holder;
                BitmapCallback bitmapCallback = packSheetAdapter.sheet.binding;
                if (bitmapCallback != null) {
                    // The position is read at click time, so it matches the holder's current row.
                    // BitmapFactory.decodeFile returns null for an unreadable file, and that null
                    // is passed on to the callback.
                    bitmapCallback.onBitmapReady(BitmapFactory.decodeFile(packSheetAdapter.stickers.get(packSheetViewHolder.getAdapterPosition()).path));
                }
                // The sheet closes whether or not a callback was set.
                packSheetAdapter.sheet.dismiss();
                return;
        }
    }
}
