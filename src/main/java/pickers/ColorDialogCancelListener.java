/*
 * Three separate shared instances with identical behaviour. The empty onClick means the dialog
 * closes in the usual way and nothing else happens.
 */
package pickers;

import android.content.DialogInterface;

// The colour wheel's Cancel button: the dialog closes and nothing changes.
public final class ColorDialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Each call site picks an instance by name; because they behave the same, swapping them
     * changes nothing.
     */
    public static final ColorDialogCancelListener forColorPicker = new ColorDialogCancelListener();
    public static final ColorDialogCancelListener forSecondColorPicker = new ColorDialogCancelListener();
    public static final ColorDialogCancelListener forLabelActivity = new ColorDialogCancelListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
