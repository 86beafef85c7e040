/*
 * While the user drags, the range bar values go to the start and end frame labels and to the text
 * item at a fixed index of the shared MyApplication.musicList.
 */
package app.slideshow.dialogs;

import android.widget.TextView;

import ir.brideren.photovideomaker.MyApplication;
import ir.brideren.photovideomaker.R;
import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBar;

/** Listener for frame range changes on text items. */
public final class FrameRangeTextListener implements RangeBar.RangeBarListener {
    public final TextEditorAdapter host;
    public final TextView startText;
    public final TextView endText;
    public final int index;

    public FrameRangeTextListener(TextEditorAdapter host, TextView startText, TextView endText, int index) {
        this.host = host;
        this.startText = startText;
        this.endText = endText;
        this.index = index;
    }

    @Override
    public void onRangeChange(int leftRange, int rightRange) {
        // Concatenating with an empty string passes the number to the format pattern as a String,
        // e.g. 12 becomes "12".
        startText.setText(String.format(host.activity.getString(R.string.str_title_start_frame), leftRange + ""));
        endText.setText(String.format(host.activity.getString(R.string.str_title_end_frame), rightRange + ""));

        MyApplication app = host.app;
        // The item is looked up again on every change, so index must stay valid for the list while
        // the bar is in use.
        MyApplication.musicList.get(index).startFrame = leftRange;
        MyApplication app1 = host.app;
        MyApplication.musicList.get(index).endFrame = rightRange;
    }

    @Override
    public void onRangeReleased(int leftRange, int rightRange) {}
}
