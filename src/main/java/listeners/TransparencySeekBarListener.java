/*
 * Applies the bar's position as the image alpha of selectedImageView on every change; touch start
 * and stop do nothing.
 */
package listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import ir.brideren.photovideomaker.v1.photoeditor.activity.EditPhotoActivity;

// The photo tool's transparency bar: the alpha of the selected sticker.
public final class TransparencySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditPhotoActivity activity;

    public TransparencySeekBarListener(EditPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView view = activity.selectedImageView;
        if (view != null) {
            // 0 is fully transparent and 255 opaque, so the bar's max sets how opaque the sticker
            // can get. With no selected view, nothing happens.
            view.setImageAlpha(progress);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
