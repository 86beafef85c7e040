/*
 * Forwards seek bar progress straight to the activity's selected image as its image alpha, and
 * does nothing while no image is selected; touch start and stop are ignored.
 */
package app.tortarix.listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import ir.brideren.photovideomaker.v1.slideshowcreator.tortarix.AddLabelForVideoActivity;

/**
 * Implement [SeekBar.OnSeekBarChangeListener] to set the alpha of the selected image
 */
public final class LabelAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AddLabelForVideoActivity activity;

    public LabelAlphaSeekListener(AddLabelForVideoActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
          // The selection is read on every change rather than cached, so the bar follows whichever
          // image is current; progress is passed unscaled, and setImageAlpha takes 0 to 255.
          ImageView view = activity.selectedImageView;
        if (view!=null) {
            view.setImageAlpha(i);

        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
