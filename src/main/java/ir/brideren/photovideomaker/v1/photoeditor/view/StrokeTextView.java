/*
 * Paints the text in two passes. First the layout's glyphs are stroked with strokeColor at
 * strokeWidth, then AppCompatTextView's normal fill pass draws over them. Only the outer half of
 * the stroke is left visible around each letter.
 */
package ir.brideren.photovideomaker.v1.photoeditor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// A text with an outline of its own colour and width drawn under the letters.
public class StrokeTextView extends AppCompatTextView {
    private int strokeColor = Color.BLACK;
    private int strokeWidth;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokeWidth = width;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke pass is skipped when the width is 0, which is the default, or when the text
        // layout has not been built yet.
        if (strokeWidth > 0 && getLayout() != null) {
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            canvas.save();
            // The same offset the TextView uses to place its layout, so the outline lines up with
            // the filled letters.
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            // This paint is the one super.onDraw fills with, so leaving it on STROKE would make
            // the normal pass draw outlines as well.
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
