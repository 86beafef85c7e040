/*
 * Opens a color picker with a flower-style wheel for one text item. On OK, the chosen color goes
 * to a BackgroundColorListener together with the position, text view, canvas, paint, bitmap and
 * image view captured here. Cancel uses the shared CancelDialogListener.
 */
package app.slideshow.dialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialogs.CancelDialogListener;
import colordialog.ColorDialogBuilder;

import ir.brideren.photovideomaker.v1.colorpicker.ColorPickerView;

public final class FrameColorClickListener implements View.OnClickListener {
    public final TextEditorAdapter holder;
    public final int position;
    public final TextView textView;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    public FrameColorClickListener(TextEditorAdapter holder, int position, TextView textView, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.holder = holder;
        this.position = position;
        this.textView = textView;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        ColorDialogBuilder colorDialogBuilder = new ColorDialogBuilder(this.holder.activity);
        colorDialogBuilder.setTitle("Select color");
        colorDialogBuilder.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        // Density 12 is set on the picker view before the dialog is built. A new dialog is built
        // and shown on every click, so nothing carries over between taps.
        colorDialogBuilder.pickerView.setDensity(12);
        colorDialogBuilder.setPositiveButton("OK", new BackgroundColorListener(this.holder, this.position, this.textView, this.canvas, this.paint, this.bitmap, this.imageView));
        colorDialogBuilder.dialogBuilder.setNegativeButton("Cancel", CancelDialogListener.INSTANCE);
        colorDialogBuilder.build().show();
    }
}
