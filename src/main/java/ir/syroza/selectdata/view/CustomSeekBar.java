/*
 * A seek bar that paints its own centre-anchored track before the standard drawing: a grey base
 * bar, and a fill that runs from the middle toward the progress side, so progress 50 shows no
 * fill.
 */
package ir.syroza.selectdata.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends AppCompatSeekBar {
    public Paint trackPaint;
    public Rect trackRect;
    /**
     * Track thickness in pixels, set to 6 by every constructor.
     */
    public int trackHeight;


    public CustomSeekBar(Context context) {
        super(context);
        trackRect = new Rect();
        trackPaint = new Paint();
        trackHeight = 6;
    }

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackRect = new Rect();
        trackPaint = new Paint();
        trackHeight = 6;
    }

    public CustomSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackRect = new Rect();
        trackPaint = new Paint();
        trackHeight = 6;
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        // The base bar spans between the thumb offsets and is centred vertically; for a height of
        // 6, integer division gives 3 above and below the centre.
        this.trackRect.set(getThumbOffset() + 0, (getHeight() / 2) - (this.trackHeight / 2), getWidth() - getThumbOffset(), (getHeight() / 2) + (this.trackHeight / 2));
        this.trackPaint.setColor(-7829368);
        canvas.drawRect(this.trackRect, this.trackPaint);
        // The fill grows right from the centre, scaled to the full width, e.g. width 400 and
        // progress 75 give 200 to 300.
        if (getProgress() > 50) {
            this.trackRect.set(getWidth() / 2, (getHeight() / 2) - (this.trackHeight / 2), ((getProgress() - 50) * getWidth() / 100) + (getWidth() / 2), (getHeight() / 2) + (this.trackHeight / 2));
            this.trackPaint.setColor(-16711681);
            canvas.drawRect(this.trackRect, this.trackPaint);
        }
        // The mirror case to the left, e.g. progress 20 gives 80 to 200; exactly 50 draws no fill.
        if (getProgress() < 50) {
            this.trackRect.set((getWidth() / 2) - ((50 - getProgress()) * getWidth() / 100), (getHeight() / 2) - (this.trackHeight / 2), getWidth() / 2, (getHeight() / 2) + (this.trackHeight / 2));
            this.trackPaint.setColor(-16711681);
            canvas.drawRect(this.trackRect, this.trackPaint);
        }
        // Called last, so the seek bar's own drawing, including the thumb, lands on top of these
        // rectangles.
        super.onDraw(canvas);
    }
}
