/*
 * Keeps the size of one text overlay in MyApplication.musicList in step with a SeekBar and redraws
 * its preview. Each progress change and the final release write the bar's progress times
 * MyApplication.scaleFactor into the item's textSize. Both then call
 * TextEditorAdapter.drawTextFrame with the canvas, paint, bitmap and image view given at
 * construction, so the preview shows the new size at once.
 */
package app.slideshow.dialogs;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.SeekBar;

import ir.brideren.photovideomaker.MyApplication;

public final class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorAdapter owner;
    public final int index;
    public final Canvas canvas;
    public final Paint paint;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // drawTextFrame divides by scaleFactor again: progress 40 with scaleFactor 2 stores 80 and
        // draws at size 40.
        MyApplication.musicList.get(this.index).textSize = (int) (seekBar.getProgress() * MyApplication.scaleFactor);
        this.owner.drawTextFrame(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        MyApplication.musicList.get(this.index).textSize = (int) (seekBar.getProgress() * MyApplication.scaleFactor);
        this.owner.drawTextFrame(this.index, this.canvas, this.paint, this.bitmap, this.imageView);
    }

    public TextSizeSeekListener(TextEditorAdapter owner, int index, Canvas canvas, Paint paint, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.index = index;
        this.canvas = canvas;
        this.paint = paint;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
