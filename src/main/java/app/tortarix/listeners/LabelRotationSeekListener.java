/*
 * Applies seek bar progress as the rotation of the activity's currently selected view, and ignores
 * progress while nothing is selected.
 */
package app.tortarix.listeners;

import android.view.View;
import android.widget.SeekBar;

import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;

/**
 * Implement [SeekBar.OnSeekBarChangeListener] to set the rotation of the selected view
 */
public final class LabelRotationSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AddLabelForVideoActivity activity;

    public LabelRotationSeekListener(AddLabelForVideoActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        View view = activity.selectedView;
        if (view!=null) {
             // The int progress is used unchanged as degrees, so the bar's range sets the
             // reachable angles; for example, progress 90 turns the view a quarter turn.
             view.setRotation(i);

        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
