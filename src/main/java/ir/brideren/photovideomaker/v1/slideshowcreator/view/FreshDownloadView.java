/*
 * Draws a ring with a light blue full circle. A white arc starts at the top and runs clockwise for
 * the progress, and the rounded percentage sits in the centre. setProgressInternal clamps the
 * value and invalidates the view, which leads to onDraw.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A circular progress view: a ring filled to the progress with the percentage in its middle. */
public class FreshDownloadView extends View {

    /**
     * One paint draws both arcs; its colour is reset before each arc on every draw.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Kept within 0..1 by the setter; it starts at 0.
     */
    private float progress;

    public FreshDownloadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(10.0F);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Sets the progress, 0..1. */
    public void setProgressInternal(float progress) {
        // Out-of-range values are pinned, so 1.3 becomes 1 and -0.2 becomes 0.
        this.progress = Math.max(0.0F, Math.min(1.0F, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the oval's edge, so shrinking by its width keeps it inside the
        // view. For a 200×300 view, size is 190 and bounds run from 5 to 195 horizontally and from
        // 55 to 245 vertically.
        float size = Math.min(getWidth(), getHeight()) - ringPaint.getStrokeWidth();
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        ringPaint.setColor(Color.parseColor("#4C99D9"));
        canvas.drawArc(bounds, 0.0F, 360.0F, false, ringPaint);
        ringPaint.setColor(Color.WHITE);
        // -90 degrees is the top. The sweep is 360 × progress, so 0.25 draws a quarter ring ending
        // at the right side.
        canvas.drawArc(bounds, -90.0F, 360.0F * progress, false, ringPaint);
        textPaint.setTextSize(size / 4);
        // Because ascent is negative, the baseline (height − ascent − descent)/2 centres the text
        // vertically; 0.456 prints as 46%.
        canvas.drawText(Math.round(progress * 100) + "%", getWidth() / 2.0F, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2, textPaint);
    }
}
