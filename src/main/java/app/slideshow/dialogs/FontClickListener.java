/*
 * Opens a font picker dialog for one text item in the text editor. The font list is the subset of
 * ContainsDataValue.dataFolders whose path contains the second preset data folder, and a
 * FontAdapter displays it. The chosen row goes to a FontPickerListener, which also receives the
 * position, text view, canvas, paint, bitmap, image view and the dialog so it can close it.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v2.zipdata.ContainsDataValue;

import java.util.ArrayList;

public final class FontClickListener implements View.OnClickListener {
    public final TextEditorAdapter holder;
    public final int position;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;
    public final TextView textView;

    public FontClickListener(TextEditorAdapter holder, int position, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView, TextView textView) {
        this.holder = holder;
        this.position = position;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = new Dialog(this.holder.activity);
        dialog.setContentView(R.layout.slideshow_creator_dialog_custom_text_font);
        dialog.setTitle(this.holder.activity.getString(R.string.str_dialog_title_select_font));
        ListView listView = dialog.findViewById(R.id.list_style);
        // Index 1 of presetDataFolders is the match string, so that list must hold at least two
        // entries or get throws.
        String path = ContainsDataValue.presetDataFolders.get(1);
        ArrayList<String> arrayList = new ArrayList();
        // This is a substring match, so every data folder containing the path is listed, in
        // dataFolders order. If none match, the dialog shows an empty list.
        for (int i = 0; i < ContainsDataValue.dataFolders.size(); i++) {
            if (ContainsDataValue.dataFolders.get(i).contains(path)) {
                arrayList.add(ContainsDataValue.dataFolders.get(i));
            }
        }
        listView.setAdapter(new FontAdapter(this.holder.activity, arrayList));
        listView.setOnItemClickListener(new FontPickerListener(this.holder, arrayList, this.position, this.textView, this.canvas, this.paint, this.bitmap, this.imageView, dialog));
        dialog.show();
    }
}
