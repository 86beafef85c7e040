package app.slideshow.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;

public final class TextEditClickListener implements View.OnClickListener
{
    public final TextEditorAdapter this$0;
    public final TextEditorAdapter.TextViewHolder val$holder;
    public final int val$position;

    public TextEditClickListener(final TextEditorAdapter adapter, final TextEditorAdapter.TextViewHolder val$holder, final int val$position) {
        this.this$0 = adapter;
        this.val$holder = val$holder;
        this.val$position = val$position;
    }

    @Override
    public void onClick(final View view) {
        final Dialog dialog = new Dialog(this.this$0.activity);
        dialog.setTitle((CharSequence) this.this$0.activity.getString(R.string.str_title_edit_text));
        dialog.setContentView(R.layout.slideshow_creator_dialog_custom_add_text);
        final TextView edit_text = (TextView) dialog.findViewById(R.id.add_txt);
        edit_text.setText(this.val$holder.contentView.getText());
        dialog.findViewById(R.id.buttonDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialog.dismiss();
                final String text = edit_text.getText().toString();
                MyApplication.musicList.get(TextEditClickListener.this.val$position).text = text;
                TextEditClickListener.this.this$0.notifyDataSetChanged();
            }
        });
        dialog.show();
    }
}
