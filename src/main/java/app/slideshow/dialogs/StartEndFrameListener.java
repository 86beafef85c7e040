/*
 * Range bar listener that shows the start and end frame numbers in their labels as the user drags,
 * and writes them straight into one TextFrameItem held by reference.
 */
package app.slideshow.dialogs;

import android.widget.TextView;

import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBar;

import app.slideshow.model.TextFrameItem;

public final class StartEndFrameListener implements RangeBar.RangeBarListener {
    public final TextEditorAdapter host;
    public final TextView startText;
    public final TextView endText;
    public final TextFrameItem frame;

    public StartEndFrameListener(final TextEditorAdapter host, final TextView startText, final TextView endText, final TextFrameItem frame) {
        this.host = host;
        this.startText = startText;
        this.endText = endText;
        this.frame = frame;
    }

    @Override
    public void onRangeChange(final int left, final int right) {
        this.startText.setText(String.format(this.host.activity.getString(R.string.str_title_start_frame), left + ""));
        this.endText.setText(String.format(this.host.activity.getString(R.string.str_title_end_frame), right + ""));
        // The object passed in is edited directly, with no index lookup, so the change lands on it
        // whether or not it is already in MyApplication.musicList.
        this.frame.startFrame = left;
        this.frame.endFrame = right;
    }

    @Override
    public void onRangeReleased(final int left, final int right) {
    }
}
