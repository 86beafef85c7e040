/*
 * A ShapeOfView container clipped to a circle by CircleClipPathCreator, with an optional stroke
 * ring drawn over its children. Border colour and width come from XML attributes or from the
 * setters. Every constructor runs initAttributes, so the clip creator and the paint style are
 * always installed. Each setter requests a shape update so that dispatchDraw repaints with the new
 * values.
 */
package ir.syroza.selectdata.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import io.github.florent37.shapeofview.ShapeOfView;

import ir.brideren.photovideomaker.R;

public class CircleView extends ShapeOfView {

    public int borderColor = Color.WHITE;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * White with zero width by default, so no ring is drawn unless a width is set.
     */
    public float borderWidth = 0;

    public CircleView(
            Context context
    ) {
        super(context);
        initAttributes(context, null);
    }

    public CircleView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CircleView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    private void initAttributes(
            Context context,
            AttributeSet attrs
    ) {
        if (attrs != null) {
            // TypedArray indexes follow this array's order: 0 is the colour and 1 is the width.
            TypedArray array = context.obtainStyledAttributes(
                    attrs,
                    new int[]{
                            R.attr.shape_circle_borderColor,
                            R.attr.shape_circle_borderWidth
                    }
            );

            //falls back to the current border width when the attribute is missing
            borderWidth = array.getDimensionPixelSize(1, (int) borderWidth);

            borderColor = array.getColor(0, borderColor);
            // Recycled once both values are read; the TypedArray must not be used after this.
            array.recycle();
        }
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        super.setClipPathCreator(new CircleClipPathCreator());
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the ring is painted on top of them.
        super.dispatchDraw(canvas);

        //ignore drawing when there is no border
        if (!(borderWidth > 0)) {
            return;
        }

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // The radius is shrunk by half the stroke width because a stroke straddles its path. For
        // example, 100x100 with width 10 gives radius 45, so the ring covers radii 40 to 50 and
        // stays inside the view.
        canvas.drawCircle(
                (float) getWidth() / 2,
                (float) getHeight() / 2,
                Math.min(
                        ((float) getWidth() - borderWidth) / 2,
                        ((float) getHeight() - borderWidth) / 2
                ),
                borderPaint
        );
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        requiresShapeUpdate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        requiresShapeUpdate();
    }

    /**
     * Converts with ShapeOfView's pxToDp; the stored width stays in pixels.
     */
    public float getBorderWidthDp() {
        return pxToDp(getBorderWidth());
    }

    public void setBorderWidthDp(float borderWidth) {
        setBorderWidth(dpToPx(borderWidth));
    }
}
