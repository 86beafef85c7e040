/*
 * Copies a seek bar's raw progress into shadowRadius of one musicList text entry and redraws the
 * preview through TextEditorAdapter.drawTextFrame. Unlike the offset bars, no centring is applied,
 * so progress 0 gives a radius of 0.
 */
package app.slideshow.dialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import ir.brideren.photovideomaker.MyApplication;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final TextEditorAdapter this$0;
    public final Canvas val$canvas;
    public final ImageView val$imageView;
    public final Paint val$paint;
    public final Bitmap val$previewBitmap;
    public final int val$position;

    public ProgressSeekListener(final TextEditorAdapter adapter, final int val$position, final Canvas val$canvas, final Paint val$paint, final Bitmap val$previewBitmap, final ImageView val$imageView) {
        this.this$0 = adapter;
        this.val$position = val$position;
        this.val$canvas = val$canvas;
        this.val$paint = val$paint;
        this.val$previewBitmap = val$previewBitmap;
        this.val$imageView = val$imageView;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
        // Reads getProgress rather than the progress argument; both carry the bar's current
        // position, so 12 stores a radius of 12.
        MyApplication.musicList.get(this.val$position).shadowRadius = seekBar.getProgress();
        this.this$0.drawTextFrame(this.val$position, this.val$canvas, this.val$paint, this.val$previewBitmap, this.val$imageView);
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        // Applies the current value when a drag starts, so the preview matches the bar before it
        // moves.
        MyApplication.musicList.get(this.val$position).shadowRadius = seekBar.getProgress();
        this.this$0.drawTextFrame(this.val$position, this.val$canvas, this.val$paint, this.val$previewBitmap, this.val$imageView);
    }

    /**
     * Nothing is done on release, because the radius was stored on each change.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
