/*
 * Mirrors a seek bar's progress onto the preview's filter overlay: each change is stored in the
 * activity's app state and applied as the filter image's alpha.
 */
package preview;

import android.widget.SeekBar;

import ir.brideren.photovideomaker.v1.slideshowcreator.PreviewActivity;

public final class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final PreviewActivity activity;

    public FilterSeekListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress is used unscaled as the 0–255 image alpha, so the bar's maximum sets how
        // opaque the filter can get.
        activity.app.alpha = progress;
        activity.filterImage.setImageAlpha(progress);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
