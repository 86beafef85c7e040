/*
 * Click listener shared by three screens through type. Type 0 closes the audio player dialog after
 * stopping its progress updates and releasing its player. Type 1 opens a flower-wheel color picker
 * for the highlight text fragment, where OK is handled by ActivityListener and Cancel by the
 * shared DismissClickListener. Any other value calls showBorder(2) and then applyVideoSize(850,
 * 480) on the preview activity.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ir.brideren.photovideomaker.v1.colorpicker.ColorPickerView;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

import java.util.Objects;

import colordialog.ColorDialogBuilder;
import texteditor.ActivityListener;
import texteditor.DismissClickListener;
import texteditor.HighlightTextFragment;

public final class ColorPickerClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, and target must be the class that branch casts to.
     */
    public final int type;
    public final Object target;

    public ColorPickerClickListener(Object obj, int t) {
        this.type = t;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AudioPlayerDialog audioPlayerDialog = (AudioPlayerDialog) this.target;
                MediaPlayer mp = audioPlayerDialog.mediaPlayer;
                // The player may be null, but the dialog is dismissed either way. The progress
                // updater stops before the player is released.
                audioPlayerDialog.handler.removeCallbacks(audioPlayerDialog.progressUpdater);
                if (mp != null) {
                    mp.stop();
                    mp.release();
                }
                // Dismissing comes last, after the updater is removed and the player is stopped
                // and released.
                audioPlayerDialog.dialog.dismiss();
                return;

            case 1:
                HighlightTextFragment fragment = (HighlightTextFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // If getActivity() returns null, this throws before any dialog is built.
                Objects.requireNonNull(activity);
                ColorDialogBuilder dialog = new ColorDialogBuilder(activity);
                // The builder is fully configured before build() creates the dialog that is shown.
                dialog.setTitle("Select color");
                dialog.setWheelType(ColorPickerView.WHEEL_TYPE.FLOWER);
                dialog.pickerView.setDensity(12);
                dialog.setPositiveButton("OK", new ActivityListener(fragment));
                dialog.dialogBuilder.setNegativeButton("Cancel", DismissClickListener.INSTANCE);
                dialog.build().show();
                return;

            default:
                PreviewActivity previewActivity = (PreviewActivity) target;
                previewActivity.showBorder(2);
                previewActivity.applyVideoSize(850, 480);
                return;
        }
    }
}
