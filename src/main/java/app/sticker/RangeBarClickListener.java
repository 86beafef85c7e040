/*
 * Routes a click by the action code given at construction, casting owner to the type that code
 * expects. Code 0 sends the tapped EmojiStickerSheet6 sticker as a decoded bitmap to the sheet's
 * callback and closes the sheet, and code 1 hides PreviewActivity's fade panel. Any other code
 * opens a full-screen dialog where a new text item's start and end frames are picked on a range
 * bar. The dialog also lists each MyApplication.musicList entry as a disabled bar on the same
 * scale, and its Done button passes the item to ApplyTextItemListener.
 */
package app.sticker;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.slideshow.dialogs.ApplyTextItemListener;
import app.slideshow.dialogs.StartEndFrameListener;
import app.slideshow.dialogs.TextEditorAdapter;

import app.slideshow.model.TextFrameItem;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBar;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBarLitle;

// Shared click handler; the action code selects what the owner object is and what to do with it.
public final class RangeBarClickListener implements View.OnClickListener {
    public final int action;
    public final Object owner;

    /**
     * The owner must match the type its action casts to; pairing a code with the wrong owner
     * throws ClassCastException only when clicked.
     */
    public RangeBarClickListener(Object owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                EmojiStickerSheet6.EmojiAdapter.EmojiViewHolder holder = (EmojiStickerSheet6.EmojiAdapter.EmojiViewHolder) owner;
                EmojiStickerSheet6.EmojiAdapter adapter = holder.adapter;
                // Checked before decoding, so no file is read when nothing listens; the sheet is
                // still dismissed below.
                if (adapter.sheet.bitmapListener != null) {
                    String path = adapter.items.get(holder.getAdapterPosition()).path;
                    // decodeFile returns null for a file it cannot decode, and that null reaches
                    // the callback as is.
                    holder.adapter.sheet.bitmapListener.onBitmapSelected(BitmapFactory.decodeFile(path));
                }
                holder.adapter.sheet.dismiss();
            }
            break;
            case 1: {
                PreviewActivity preview = (PreviewActivity) owner;
                // GONE also gives up the panel's space in the layout.
                preview.fadePanel.setVisibility(View.GONE);
            }
            break;
            default: {
                // Shows the full-screen dialog for choosing the start and end frame of a new text item.
                TextEditorAdapter adapter = (TextEditorAdapter) owner;
                // A fresh item whose start and end frames keep the defaults TextFrameItem gives
                // them.
                final TextFrameItem item = new TextFrameItem();
                // equalsIgnoreCase(null) returns false, so the text is always "Your text here".
                item.text = ("Your text here".equalsIgnoreCase(null)) ? "Empty" : "Your text here";
                Dialog dialog = new Dialog(adapter.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                // With cancelable off, the back key does not close the dialog.
                dialog.setCancelable(false);
                dialog.setTitle(adapter.activity.getString(R.string.str_title_dialog_frame));
                dialog.setContentView(R.layout.slideshow_creator_dialog_cuttom_rangerbar);
                LinearLayout rootRangers = dialog.findViewById(R.id.rootRangers);
                TextView tvContentSelect = (TextView) dialog.findViewById(R.id.tvContentSelect);
                tvContentSelect.setText(item.text);
                RangeBar rangebar1 = (RangeBar) dialog.findViewById(R.id.rangebar1);
                rangebar1.setBarColor(Color.BLACK);
                rangebar1.setTickColor(Color.TRANSPARENT);
                rangebar1.setPinTextColor(Color.WHITE);
                rangebar1.setPinColor(-16720385);
                rangebar1.setConnectingLineColor(-2993085);
                rangebar1.setSelectorColor(-2993085);
                rangebar1.setSelectorBoundaryColor(13784131);
                // The bar spans 0 to the total duration, the same range used for the existing
                // items' bars below, so all pins share one scale.
                rangebar1.setTickEnd(adapter.app.getTotalDuration());
                rangebar1.setTickStart(0.0f);
                // Set before the change listener is attached, so this initial placement cannot
                // reach StartEndFrameListener; the two labels below are filled by hand with the
                // same values instead.
                rangebar1.setRangePinsByValue(item.startFrame, item.endFrame);
                final TextView leftIndexValue = (TextView) dialog.findViewById(R.id.leftIndexValue);
                final TextView rightIndexValue = (TextView) dialog.findViewById(R.id.rightIndexValue);
                // The StringBuilder only turns the frame value into text before it is formatted
                // into the start-frame resource string; the end label is built the same way.
                leftIndexValue.setText(String.format(adapter.activity.getString(R.string.str_title_start_frame), new StringBuilder().append(item.startFrame).append("").toString()));
                rightIndexValue.setText(String.format(adapter.activity.getString(R.string.str_title_end_frame), new StringBuilder().append(item.endFrame).append("").toString()));
                // The listener receives both labels and the item, so later pin moves can work on
                // the same objects set up here.
                rangebar1.setOnRangeBarChangeListener(new StartEndFrameListener(adapter, leftIndexValue, rightIndexValue, item));
                // Read-only bars showing the ranges of the existing items.
                for (int i = 0; i < MyApplication.musicList.size(); i++) {
                    // Each entry adds a title row followed by its bar; an empty musicList leaves
                    // only the editable bar.
                    TextView title = new TextView(adapter.activity);
                    title.setTextColor(-2013265920);
                    title.setMaxLines(1);
                    // One line with an ellipsis keeps long titles from pushing the bars apart.
                    title.setEllipsize(TextUtils.TruncateAt.END);
                    title.setPadding(10, 0, 10, 0);
                    title.setText(MyApplication.musicList.get(i).text);
                    RangeBarLitle rangebar2 = new RangeBarLitle(adapter.activity);
                    // Disabled, so the bar only shows the entry's range and takes no input.
                    rangebar2.setEnabled(false);
                    rangebar2.setTickInterval(1.0f);
                    rangebar2.setBarColor(-2013265920);
                    rangebar2.setTickColor(Color.TRANSPARENT);
                    rangebar2.setPinTextColor(-1996488705);
                    rangebar2.setPinColor(-2013209089);
                    rangebar2.setConnectingLineColor(-1999481789);
                    rangebar2.setSelectorColor(-1999481789);
                    rangebar2.setSelectorBoundaryColor(13784131);
                    // Same tick start and end as the editable bar, so each entry's range lines up
                    // with the one being chosen.
                    rangebar2.setTickEnd(adapter.app.getTotalDuration());
                    rangebar2.setTickStart(0.0f);
                    rangebar2.setRangePinsByValue(MyApplication.musicList.get(i).startFrame, MyApplication.musicList.get(i).endFrame);
                    rootRangers.addView(title);
                    rootRangers.addView(rangebar2);
                }
                // The same item object given to StartEndFrameListener is passed here, so both
                // listeners work on one instance.
                dialog.findViewById(R.id.buttonDone).setOnClickListener(new ApplyTextItemListener(adapter, dialog, item));
                // Shown only after every view and listener is in place.
                dialog.show();
            }
            break;
        }
    }

}
