/*
 * onClick builds and shows a flower-style colour wheel dialog and registers this object as its OK
 * handler. OK arrives in onItemSelected, which tints through onColorSelected and then repaints
 * colorPickerFrame. Swatch taps from ColorSwatchAdapter call onColorSelected directly, so they
 * tint without touching the frame.
 */
package listeners;

import android.content.DialogInterface;
import android.view.View;

import app.ui.listeners.ColorSwatchAdapter;
import colordialog.ColorDialogBuilder;
import pickers.ColorDialogCancelListener;
import pickers.PurchaseListener;
import progress.ExportProgress;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.colorpicker.ColorPickerView;
import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;

// The photo tool's colours for the selected sticker: kind 0 is the picker button (the colour wheel),
// kind 2 the row of swatches; either tints the sticker.
public final class ColorPickerClickListener implements View.OnClickListener, PurchaseListener, ColorSwatchAdapter.ColorListener {
    public final EditPhotoActivity activity;
    public final int kind;

    public ColorPickerClickListener(EditPhotoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ColorDialogBuilder builder = new ColorDialogBuilder(activity);
        builder.setTitle("Select color");
        builder.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
        builder.pickerView.setDensity(12);
        builder.setPositiveButton("OK", this);
        // Cancel uses the shared no-op listener instance, so dismissing the dialog changes
        // nothing.
        builder.dialogBuilder.setNegativeButton("Cancel", ColorDialogCancelListener.forLabelActivity);
        builder.build().show();
    }

    @Override
    public final void onItemSelected(DialogInterface dialogInterface, int color, Integer[] colors) {
        onColorSelected(color);
        // The frame's fill shows the picked colour, and its stroke switches to the icChecked
        // colour to mark a custom pick.
        activity.colorPickerFrame.getDelegate().setBackgroundColor(color);
        activity.colorPickerFrame.getDelegate().setStrokeColor(activity.getResources().getColor(R.color.icChecked));
    }

    @Override
    public final void onColorSelected(int color) {
        // Works on the activity's pickedBitmap and selectedImageView as they are at the moment of
        // selection.
        ExportProgress.update(activity.pickedBitmap, activity.selectedImageView, color);
    }
}
