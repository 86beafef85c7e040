/*
 * Draws a square HSV colour wheel at full brightness and keeps the colour last picked by touch.
 * onDraw and onTouchEvent both take their colours from colorAt, so each dot shows the colour a
 * touch at its centre would pick. setDensity and setWheelType only change the dot layout and
 * redraw. The picked colour is drawn as a disc in the middle.
 */
package ir.brideren.photovideomaker.v1.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

// A colour wheel: hue round the circle, saturation from the centre out, drawn as rings of dots
// (FLOWER: dots grow outwards, CIRCLE: dots of one size). A tap picks the colour under it.
public class ColorPickerView extends View {
    public enum WHEEL_TYPE {
        FLOWER,
        CIRCLE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;
    /**
     * Number of rings; setDensity keeps it at 2 or more.
     */
    private int density = 8;
    private int selectedColor = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is ignored. Both sides take the width spec's size, or 240 dp when that size is 0.
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (size == 0) {
            size = Math.round(240 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        // With radius 120 and density 8, step is 15. Ring 0 sits at 7.5 with (int)(2π·7.5/15) = 3
        // dots, and ring 7 sits at 112.5 with 47 dots, so dots stay about a step apart.
        float step = radius / density;
        for (int ring = 0; ring < density; ring++) {
            float ringRadius = step * (ring + 0.5f);
            int dots = Math.max(1, (int) (2 * Math.PI * ringRadius / step));
            // FLOWER dots grow from 0.2 step to under 0.5 step, e.g. 3 to about 6.9 px when step
            // is 15.
            float dotRadius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.2f + 0.3f * ring / density) : step * 0.35f;
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                float x = getWidth() / 2f + (float) (ringRadius * Math.cos(angle));
                float y = getHeight() / 2f + (float) (ringRadius * Math.sin(angle));
                paint.setColor(colorAt(x, y));
                canvas.drawCircle(x, y, dotRadius, paint);
            }
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, step * 0.4f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down picks nothing, but true is still returned so the moves and the up that follow reach
        // this view.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
            selectedColor = colorAt(event.getX(), event.getY());
            invalidate();
        }
        return true;
    }

    private int colorAt(float x, float y) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        // atan2 gives −180 to 180 with y growing downwards; adding 360 and taking the remainder
        // maps that to 0–360, so a point straight below the centre gets hue 90.
        float hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Capped at 1, so points outside the wheel give full saturation; a zero-size view gives 0
        // rather than dividing by zero.
        float saturation = radius == 0 ? 0 : Math.min(1f, (float) Math.hypot(dx, dy) / radius);
        return Color.HSVToColor(new float[]{hue, saturation, 1f});
    }
}
