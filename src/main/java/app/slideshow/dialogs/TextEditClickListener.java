/*
 * Opens a dialog for editing the text of one musicList entry, prefilled with the text currently
 * shown in the row. Pressing Done stores the new text and rebinds the list.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

public final class TextEditClickListener implements View.OnClickListener
{
    public final TextEditorAdapter adapter;
    public final TextEditorAdapter.TextViewHolder holder;
    public final int position;

    public TextEditClickListener(final TextEditorAdapter adapter, final TextEditorAdapter.TextViewHolder holder, final int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        final Dialog dialog = new Dialog(this.adapter.activity);
        dialog.setTitle(this.adapter.activity.getString(R.string.str_title_edit_text));
        dialog.setContentView(R.layout.slideshow_creator_dialog_custom_add_text);
        final TextView edit_text = (TextView) dialog.findViewById(R.id.add_txt);
        // Prefills from the row's displayed text, not from the stored entry.
        edit_text.setText(this.holder.contentView.getText());
        // Only Done saves; closing the dialog any other way leaves the entry unchanged.
        dialog.findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                final String text = edit_text.getText().toString();
                MyApplication.musicList.get(position).text = text;
                // Rebinding every row lets the edited row show the new text.
                adapter.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
}
