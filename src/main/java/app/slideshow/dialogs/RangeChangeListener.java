/*
 * Saves the frame range chosen on a label's range bar into the matching stickerList entry and
 * refreshes the preview.
 */
package app.slideshow.dialogs;

import ir.brideren.photovideomaker.v1.slideshowcreator.rangebar.RangeBar;

public final class RangeChangeListener implements RangeBar.RangeBarListener
{
    public final LabelAdapter this$0;
    public final int val$position;

    public RangeChangeListener(final LabelAdapter adapter, final int val$position) {
        this.this$0 = adapter;
        this.val$position = val$position;
    }

    /**
     * Moves during a drag are ignored. The label is updated only on release, which also keeps
     * preview refreshes to one per gesture.
     */
    @Override
    public void onRangeChange(final int timeStart, final int timeEnd) {
    }

    @Override
    public void onRangeReleased(final int timeStart, final int timeEnd) {
        this.this$0.app.stickerList.get(this.val$position).startFrame = timeStart;
        this.this$0.app.stickerList.get(this.val$position).endFrame = timeEnd;
        this.this$0.activity.refreshPreview();
    }
}
