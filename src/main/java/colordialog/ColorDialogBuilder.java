/*
 * Fluent wrapper in which each setter changes the picker view or the AlertDialog builder and
 * returns this, and build creates the dialog.
 */
package colordialog;

import android.app.AlertDialog;
import android.content.Context;

import ir.brideren.photovideomaker.v1.colorpicker.ColorPickerView;

import pickers.PurchaseListener;

// The colour wheel dialog: a ColorPickerView in an AlertDialog; the positive button hands the
// picked colour to its listener.
public class ColorDialogBuilder {
    public final ColorPickerView pickerView;
    public final AlertDialog.Builder dialogBuilder;

    public ColorDialogBuilder(Context context) {
        pickerView = new ColorPickerView(context);
        dialogBuilder = new AlertDialog.Builder(context).setView(pickerView);
    }

    public ColorDialogBuilder setTitle(String title) {
        dialogBuilder.setTitle(title);
        return this;
    }

    public ColorDialogBuilder setWheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        pickerView.setWheelType(wheelType);
        return this;
    }

    public ColorDialogBuilder setPositiveButton(String text, PurchaseListener listener) {
        dialogBuilder.setPositiveButton(text, (dialog, which) -> {
            // The colour is read when the button is pressed, so it is the final wheel selection.
            // It is passed both as an int and as a one-element Integer array.
            int color = pickerView.getSelectedColor();
            listener.onItemSelected(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public AlertDialog build() {
        return dialogBuilder.create();
    }
}
