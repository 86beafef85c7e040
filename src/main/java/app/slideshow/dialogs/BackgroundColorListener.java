/*
 * Receives a colour chosen in a picker dialog and applies it as the shadow colour of the musicList
 * text entry at index val$we. It also paints the given swatch view with that colour and redraws
 * the preview bitmap through TextEditorAdapter.drawTextFrame.
 */
package app.slideshow.dialogs;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import pickers.PurchaseListener;
import ir.brideren.photovideomaker.MyApplication;

public final class BackgroundColorListener implements PurchaseListener
{
    public final TextEditorAdapter this$0;
    public final Canvas val$canvas;
    public final ImageView val$imageView;
    public final Paint val$paint;
    public final Bitmap val$previewBitmap;
    public final TextView val$view;
    public final int val$we;

    public BackgroundColorListener(final TextEditorAdapter adapter, final int val$we, final TextView val$view, final Canvas val$canvas, final Paint val$paint, final Bitmap val$previewBitmap, final ImageView val$imageView) {
        this.this$0 = adapter;
        this.val$we = val$we;
        this.val$view = val$view;
        this.val$canvas = val$canvas;
        this.val$paint = val$paint;
        this.val$previewBitmap = val$previewBitmap;
        this.val$imageView = val$imageView;
    }



    @Override
    public void onItemSelected(final DialogInterface dialogInterface, final int color, final Integer[] colors) {
        // Only the chosen colour argument is used. shadowColor is set before the redraw so the new
        // frame picks it up.
        MyApplication.musicList.get(this.val$we).shadowColor = color;
        // Keeps the swatch in the editor row in step with the stored colour.
        this.val$view.setBackgroundColor(color);
        this.this$0.drawTextFrame(this.val$we, this.val$canvas, this.val$paint, this.val$previewBitmap, this.val$imageView);
    }
}
