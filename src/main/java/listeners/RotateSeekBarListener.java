/*
 * Applies the bar's position as the rotation of selectedToolView on every change, whether from the
 * user or set in code; touch start and stop do nothing.
 */
package listeners;

import android.view.View;
import android.widget.SeekBar;

import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;

// The photo tool's rotate bar: the angle of the selected item.
public final class RotateSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditPhotoActivity activity;

    public RotateSeekBarListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View view = activity.selectedToolView;
        if (view != null) {
            // Progress is used directly as degrees, so the reachable angles depend on the bar's
            // max. With no selected view, nothing happens.
            view.setRotation(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
