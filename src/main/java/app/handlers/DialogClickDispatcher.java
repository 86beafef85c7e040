/*
 * Dispatches a view click to one of five actions picked by the type given at construction, casting
 * the stored target to the class that action needs. Type 0 restarts playback in the song editor
 * and type 3 dismisses a dialog. Types 1, 2 and every other value build the same flower-wheel
 * color dialog, for a color picker fragment, a second picker fragment or the label activity. Each
 * color dialog gets a ColorPickedListener tagged 0, 1 or 2 and the matching shared cancel
 * listener, so target and type must be paired at construction or the cast throws
 * ClassCastException.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import colordialog.ColorDialogBuilder;
import texteditor.SecondColorPickerFragment;
import ir.brideren.photovideomaker.v1.colorpicker.ColorPickerView;
import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;
import pickers.ColorDialogCancelListener;
import pickers.ColorPickedListener;
import pickers.ColorPickerFragment;

import java.util.Objects;

// View click listener whose action is chosen by type; most types open a color picker dialog.
public final class DialogClickDispatcher implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3 takes the default branch.
     */
    public final int type;
    /**
     * Held as Object and cast in each branch, so its runtime class must match what the branch for
     * type expects.
     */
    public final Object target;

    public DialogClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                final MainSongEdit host = (MainSongEdit) target;
                // Playback starts from the editor's current selection start position.
                host.startPlayback(host.startPos);
                break;
            }
            case 1: {
                final ColorPickerFragment host = (ColorPickerFragment) target;
                FragmentActivity activity = host.getActivity();
                // getActivity returns null while the fragment is not attached, so instead of a
                // dialog a NullPointerException is thrown then.
                Objects.requireNonNull(activity);
                ColorDialogBuilder builder = new ColorDialogBuilder(activity);
                builder.setTitle("Select color");
                ColorPickerView.WHEEL_TYPE item = ColorPickerView.WHEEL_TYPE.FLOWER;
                builder.setWheelType(item);
                builder.pickerView.setDensity(12);
                // The second argument tells the shared listener which kind of host receives the
                // color: 0 here, 1 for the second picker and 2 for the label activity.
                ColorPickedListener pickedListener = new ColorPickedListener(host, 0);
                builder.setPositiveButton("OK", pickedListener);
                ColorDialogCancelListener cancelListener = ColorDialogCancelListener.forColorPicker;
                // The negative button is set on the wrapped dialog builder directly, while the
                // positive button goes through the color builder.
                builder.dialogBuilder.setNegativeButton("Cancel", cancelListener);
                builder.build().show();
                break;
            }
            case 2: {
                final SecondColorPickerFragment host = (SecondColorPickerFragment) target;
                FragmentActivity activity = host.getActivity();
                Objects.requireNonNull(activity);
                ColorDialogBuilder builder = new ColorDialogBuilder(activity);
                builder.setTitle("Select color");
                ColorPickerView.WHEEL_TYPE item = ColorPickerView.WHEEL_TYPE.FLOWER;
                builder.setWheelType(item);
                builder.pickerView.setDensity(12);
                ColorPickedListener pickedListener = new ColorPickedListener(host, 1);
                builder.setPositiveButton("OK", pickedListener);
                ColorDialogCancelListener cancelListener = ColorDialogCancelListener.forSecondColorPicker;
                builder.dialogBuilder.setNegativeButton("Cancel", cancelListener);
                builder.build().show();
                break;
            }
            case 3: {
                Dialog host = (Dialog) target;
                host.dismiss();
                break;
            }
            default: {
                // The default branch receives an activity, so it serves as the dialog context
                // itself without getActivity.
                final AddLabelForVideoActivity host = (AddLabelForVideoActivity) target;
                Objects.requireNonNull(host);
                ColorDialogBuilder builder = new ColorDialogBuilder(host);
                builder.setTitle("Select color");
                ColorPickerView.WHEEL_TYPE item2 = ColorPickerView.WHEEL_TYPE.FLOWER;
                builder.setWheelType(item2);
                builder.pickerView.setDensity(12);
                ColorPickedListener pickedListener = new ColorPickedListener(host, 2);
                builder.setPositiveButton("OK", pickedListener);
                ColorDialogCancelListener cancelListener = ColorDialogCancelListener.forLabelActivity;
                builder.dialogBuilder.setNegativeButton("Cancel", cancelListener);
                builder.build().show();
                break;
            }
        }
    }
}
