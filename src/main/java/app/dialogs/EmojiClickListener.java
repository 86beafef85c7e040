/*
 * Click handler shared by several screens, where the action code decides how the untyped target is
 * cast and what the click does. The choices are showing a rating dialog, going back, handing a
 * decoded sticker bitmap to a callback, or copying a switch into a fade-out flag.
 */
package app.dialogs;

import android.graphics.BitmapFactory;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.dialog.RatingDialog;
import app.sticker.EmojiStickerSheet;
import sticker.StickerTabFragment.BitmapCallback;
import ir.brideren.photovideomaker.SettingsMain;
import ir.brideren.photovideomaker.v1.mp3cutter.ViewAllAudioCutterActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;

public final class EmojiClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public EmojiClickListener(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.target;
        // Each case casts the target to its own type, so a mismatched action and target throws
        // ClassCastException only when the click happens.
        switch (action) {
            case 0:
                SettingsMain settingsMain = (SettingsMain) obj;
                new RatingDialog(settingsMain).show2();
                return;
            case 1:
                ComponentActivity audioActivity = (ViewAllAudioCutterActivity) obj;
                audioActivity.onBackPressed();
                return;
            case 2:
                EmojiStickerSheet.EmojiSheetAdapter.EmojiSheetViewHolder holder = (EmojiStickerSheet.EmojiSheetAdapter.EmojiSheetViewHolder) obj;
                EmojiStickerSheet.EmojiSheetAdapter adapter = holder.adapter;
                // The sheet's binding callback may be null; then the sticker file at the holder's
                // adapter position is not decoded, but the sheet still closes.
                BitmapCallback callback = adapter.sheet.binding;
                if (callback != null) {
                    callback.onBitmapSelected(BitmapFactory.decodeFile(adapter.stickers.get(holder.getAdapterPosition()).path));
                }
                holder.adapter.sheet.dismiss();
                return;
            default:
                // Copies the preview switch's checked state into the static Constant.isFadeOut
                // flag, so the value lives process-wide rather than in the activity.
                if (((PreviewActivity) obj).fadeOutSwitch.isChecked()) {
                    Constant.isFadeOut = true;
                } else {
                    Constant.isFadeOut = false;
                }
                return;
        }
    }
}
