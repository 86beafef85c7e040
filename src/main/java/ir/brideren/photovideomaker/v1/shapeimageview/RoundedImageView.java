/*
 * On each draw, clips the canvas to a rounded rectangle whose corner radius is a tenth of the
 * shorter side, then draws the image inside it. Once a border width has been set, it strokes the
 * same path with borderPaint while the clip is still in force.
 */
package ir.brideren.photovideomaker.v1.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An ImageView whose corners are clipped round. */
public class RoundedImageView extends AppCompatImageView {
    public final Path clipPath = new Path();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 200 x 100 view gets a 10 px corner radius.
        float radius = Math.min(getWidth(), getHeight()) / 10f;
        clipPath.reset();
        clipPath.addRoundRect(0, 0, getWidth(), getHeight(), radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // The stroke width stays 0 until setBorderWidth is called, so by default no border is
        // drawn.
        if (borderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        borderPaint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the clip path, and the outer half is clipped away. Doubling the
        // width leaves a visible inner band equal to the requested width: 3 gives a 6 px stroke
        // and 3 px of border.
        borderPaint.setStrokeWidth(width * 2);
        invalidate();
    }
}
