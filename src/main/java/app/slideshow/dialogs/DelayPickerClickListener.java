/*
 * Applies the delay chosen in the image duration dialog. The spinner text is turned into a frame
 * count and written to the image, then the strip and the preview are rebuilt and the dialog
 * closes.
 */
package app.slideshow.dialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import ir.brideren.photovideomaker.MyApplication;

public final class DelayPickerClickListener implements View.OnClickListener
{
    public final SlideshowAdapter this$0;
    public final Dialog val$dialog;
    public final int val$position;
    public final Spinner val$spinner;

    public DelayPickerClickListener(final SlideshowAdapter adapter, final Spinner val$spinner, final int val$position, final Dialog val$dialog) {
        this.this$0 = adapter;
        this.val$spinner = val$spinner;
        this.val$position = val$position;
        this.val$dialog = val$dialog;
    }

    /* Sets the duration of a single image from the selected seconds, at least 8 frames */
    @Override
    public void onClick(final View view) {
        final SlideshowAdapter this$0 = this.this$0;
        final AdapterView val$spinner = this.val$spinner;
        final int val$position = this.val$position;
        final Dialog val$dialog = this.val$dialog;
        // Strips whitespace and the trailing s, so "\t1.5s" becomes 1.5, then multiplies by
        // MyApplication.frameDuration. The int cast truncates toward zero.
        int frames = (int)(Float.parseFloat(val$spinner.getSelectedItem().toString().replaceAll("\\s+", "").replace("s", "")) * MyApplication.frameDuration);
        if (frames < 8) {
            frames = 8;
        }
        // Uses the item's index into imageList, not the adapter position, because theme rows sit
        // between the image rows in items.
        MyApplication.imageList.get(this$0.items.get(val$position).index).duration = frames;
        // Rebuilds the item list before notifying, so the strip redraws from current data.
        this$0.buildItemList();
        this$0.notifyDataSetChanged();
        val$dialog.dismiss();
        this$0.activity.refreshPreview();
    }
}
