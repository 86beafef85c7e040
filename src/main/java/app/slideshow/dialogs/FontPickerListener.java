/*
 * Handles a tap in the font list dialog. The tapped row picks a font file path, which is shown on
 * the row's text view, saved to one musicList entry and drawn into the preview before the dialog
 * closes.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;

import java.util.ArrayList;

public final class FontPickerListener implements AdapterView.OnItemClickListener
{
    public final TextEditorAdapter this$0;
    public final Canvas val$canvas;
    public final Dialog val$dialog;
    public final ImageView val$imageView;
    public final TextView val$itemTextView;
    /**
     * Raw list of font file paths, with each element read as a String. It is indexed by the tapped
     * row's position, so it must line up with the rows shown in the dialog.
     */
    public final ArrayList fontPaths;
    public final Paint val$paint;
    public final int val$position;
    public final Bitmap val$previewBitmap;

    public FontPickerListener(final TextEditorAdapter adapter, final ArrayList list, final int val$position, final TextView val$itemTextView,
                       final Canvas val$canvas, final Paint val$paint, final Bitmap val$previewBitmap, final ImageView val$imageView, final Dialog val$dialog) {
        this.this$0 = adapter;
        	this.fontPaths = list;
        this.val$position = val$position;
        this.val$itemTextView = val$itemTextView;
        this.val$canvas = val$canvas;
        this.val$paint = val$paint;
        this.val$previewBitmap = val$previewBitmap;
        this.val$imageView = val$imageView;
        this.val$dialog = val$dialog;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int position, final long id) {
        // Here position is the tapped row, while val$position is the musicList entry being edited.
        final String fontPath = (String) this.fontPaths.get(position);
        // Loads the typeface directly from the file path for the editor row's preview text.
        this.val$itemTextView.setTypeface(Typeface.createFromFile(fontPath), Typeface.NORMAL);
        MyApplication.musicList.get(this.val$position).fontPath = fontPath;
        this.this$0.drawTextFrame(this.val$position, this.val$canvas, this.val$paint, this.val$previewBitmap, this.val$imageView);
        // The dialog closes last, after the path has been stored and the frame redrawn.
        this.val$dialog.dismiss();
    }
}
