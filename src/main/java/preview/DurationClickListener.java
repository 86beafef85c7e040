/*
 * Labels each value in activity.choiceValues with "s" and shows them as a list dialog. A choice
 * stores the seconds on app.secondsPerImage and sets every image's duration in frames. It then
 * updates the label, dismisses the dialog and refreshes the preview.
 */
package preview;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class DurationClickListener implements View.OnClickListener {
    public final PreviewActivity activity;
    public final TextView durationText;

    public DurationClickListener(PreviewActivity activity, TextView durationText) {
        this.activity = activity;
        this.durationText = durationText;
    }

    @Override
    public final void onClick(View view) {
        final int[] values = activity.choiceValues;
        String[] labels = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // For example, {2, 3, 5} gives "2s", "3s" and "5s"; which is the list position, so it
            // indexes values directly.
            labels[i] = values[i] + "s";
        }
        new AlertDialog.Builder(activity).setItems(labels, (dialog, which) -> {
            activity.app.secondsPerImage = values[which];
            for (int i = 0; i < MyApplication.imageList.size(); i++) {
                // 3 seconds with frameDuration 24 gives 72 frames, and any fraction is dropped by
                // the cast.
                MyApplication.imageList.get(i).duration = (int) (values[which] * MyApplication.frameDuration);
            }
            durationText.setText(activity.app.secondsPerImage + "s");
            dialog.dismiss();
            // Runs after the durations change, so the refreshed preview uses the new timing.
            activity.refreshPreview();
        }).show();
    }
}
