/*
 * Click handler whose action code chooses between two behaviours: opening the policy page from the
 * settings screen, or reporting a tapped sticker's file path to its adapter's listener.
 */
package app.dialogs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import sticker.StickerAdapter;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.SettingsMain;

public final class PolicyClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public PolicyClickListener(Object obj, int action) {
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
                // Any failure to start the viewer, such as no app handling the link, is caught and
                // only logged, so the tap then has no visible effect.
                try {
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse(context.getString(R.string.policy_url))));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                StickerAdapter.StickerViewHolder holder = (StickerAdapter.StickerViewHolder) obj;
                StickerAdapter adapter = holder.adapter;
                // The holder's layout position indexes the adapter's stickers list, and only that
                // sticker's path string is passed to the listener.
                adapter.listener.onStickerClick(adapter.stickers.get(holder.getLayoutPosition()).path);
                return;
        }
    }
}
