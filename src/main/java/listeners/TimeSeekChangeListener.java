/*
 * Runs on every step of a drag: it overwrites the duration of every image, then refreshes the
 * adapter. Touch start and stop do nothing.
 */
package listeners;

import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

import app.media.ImageItem;

import ir.brideren.photovideomaker.MyApplication;
import ir.syroza.selectdata.activity.EditSelectedPhotoActivity111;

/* Sets every photo to the chosen seconds, in frames */
public final class TimeSeekChangeListener implements OnSeekChangeListener {
    public final EditSelectedPhotoActivity111 activity;

    public TimeSeekChangeListener(EditSelectedPhotoActivity111 activity) {
        this.activity = activity;
    }

    @Override
    public final void onSeeking(SeekParams seekParams) {
        for (ImageItem item : MyApplication.imageList) {
            // For example, progress 3 with frameDuration 24 gives 72; any fraction is dropped by
            // the int cast.
            item.duration = (int) (seekParams.progress * MyApplication.frameDuration);
        }
        activity.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
