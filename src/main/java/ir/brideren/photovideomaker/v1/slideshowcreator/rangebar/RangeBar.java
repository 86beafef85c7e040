/*
 * Converts between values and x positions along the width, with half the view's height left as
 * padding at each end. xOf places the bar, the selected segment and both pin circles in onDraw,
 * and valueAt turns touch x back into a value. On ACTION_DOWN a touch picks one pin. Down and move
 * events then snap the finger to a tick and move that pin without letting it pass the other,
 * calling onRangeChange each time, and onRangeReleased fires on up or cancel.
 */
package ir.brideren.photovideomaker.v1.slideshowcreator.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A bar with a left and a right pin on ticks from tickStart to tickEnd; dragging a pin reports the range. */
public class RangeBar extends View {

    /**
     * Both methods have empty defaults, so a listener overrides only what it needs.
     */
    public interface RangeBarListener {
        default void onRangeChange(int left, int right) {
        }

        default void onRangeReleased(int left, int right) {
        }
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int barColor = 0xff888888, tickColor, pinTextColor = 0xffffffff, pinColor = 0xff00b0ff,
            connectingLineColor = 0xff00b0ff, selectorColor = 0xff00b0ff, selectorBoundaryColor;
    public boolean temporaryPins = true;
    public float tickStart = 0, tickEnd = 5, tickInterval = 1;
    /**
     * downValue and tied carry the pin choice from ACTION_DOWN into the following move events.
     */
    public int leftValue = 0, rightValue = 5, downValue;
    public boolean movingLeft, tied;
    public RangeBarListener listener;

    public RangeBar(Context context) {
        super(context);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarColor(int color) { barColor = color; invalidate(); }

    public void setTickColor(int color) { tickColor = color; invalidate(); }

    public void setPinTextColor(int color) { pinTextColor = color; invalidate(); }

    public void setPinColor(int color) { pinColor = color; invalidate(); }

    public void setConnectingLineColor(int color) { connectingLineColor = color; invalidate(); }

    public void setSelectorColor(int color) { selectorColor = color; invalidate(); }

    public void setSelectorBoundaryColor(int color) { selectorBoundaryColor = color; invalidate(); }

    public void setTemporaryPins(boolean temporary) { temporaryPins = temporary; }

    public void setTickStart(float start) { tickStart = start; invalidate(); }

    public void setTickEnd(float end) { tickEnd = end; invalidate(); }

    public void setTickInterval(float interval) { tickInterval = interval; }

    /**
     * Orders the two values, clamps them to the tick range and truncates them to int. Example with
     * ticks 0 to 5: (7, 2.6) gives left 2 and right 5.
     */
    public void setRangePinsByValue(float left, float right) {
        leftValue = (int) Math.max(tickStart, Math.min(left, right));
        rightValue = (int) Math.min(tickEnd, Math.max(left, right));
        invalidate();
    }

    public void setOnRangeBarChangeListener(RangeBarListener l) { listener = l; }

    /**
     * Example with width 300, height 40 and ticks 0 to 5: pad is 20, so value 2 sits at 20 + 0.4 *
     * 260 = 124. An empty span puts every value at the left pad.
     */
    public float xOf(int value) {
        float pad = getHeight() / 2f;
        float span = tickEnd - tickStart;
        return pad + (span <= 0 ? 0 : (value - tickStart) / span) * (getWidth() - 2 * pad);
    }

    public int valueAt(float x) {
        float pad = getHeight() / 2f;
        // The fraction is clamped to 0..1 so touches outside the bar give the end values.
        // Math.max(1, ...) avoids dividing by zero when the width is no more than the height.
        float f = Math.max(0, Math.min(1, (x - pad) / Math.max(1, getWidth() - 2 * pad)));
        float v = tickStart + f * (tickEnd - tickStart);
        // Snaps to the nearest tick counted from tickStart. With the sizes above, x = 150 gives
        // 2.5, which Math.round takes up to 3.
        return (int) (tickStart + Math.round((v - tickStart) / tickInterval) * tickInterval);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Wants a 32 dp height, and resolveSize keeps it within the parent's limit. Width follows
        // the parent's spec.
        int height = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // Pin radius is a quarter of the height, at least 4 px, and lines are half that thick. At
        // a 64 px height that gives r 16 and an 8 px line.
        float r = Math.max(4, getHeight() / 4f);
        paint.setStrokeWidth(r / 2);
        paint.setColor(barColor);
        canvas.drawLine(xOf((int) tickStart), y, xOf((int) tickEnd), y, paint);
        paint.setColor(connectingLineColor);
        // The selected segment is drawn over the full bar, and the pins are drawn over both.
        canvas.drawLine(xOf(leftValue), y, xOf(rightValue), y, paint);
        paint.setColor(pinColor);
        canvas.drawCircle(xOf(leftValue), y, r, paint);
        canvas.drawCircle(xOf(rightValue), y, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false lets a disabled bar's touches go to other views.
            return false;
        }
        int value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie (both pins on one value, or the finger midway) the pin the finger moves toward is taken,
                // from the pins' value or from where the finger landed.
                tied = Math.abs(value - leftValue) == Math.abs(value - rightValue);
                // The left pin is chosen only when it is strictly nearer to the touch, so
                // otherwise the right pin is taken unless tied is set.
                movingLeft = Math.abs(value - leftValue) < Math.abs(value - rightValue);
                // When the pins coincide, the tie is judged from their shared value. Otherwise it
                // is judged from where the finger landed, midway between them.
                downValue = leftValue == rightValue ? leftValue : value;
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
            // ACTION_DOWN falls through to here, so the chosen pin jumps to the touched value at
            // once.
            case MotionEvent.ACTION_MOVE:
                if (tied) {
                    // While still tied, the pins stay put until the finger leaves downValue.
                    if (value == downValue) {
                        return true;
                    }
                    tied = false;
                    // The direction decides the pin: with both pins on 3, moving to 2 takes the
                    // left pin and moving to 4 the right.
                    movingLeft = value < downValue;
                }
                if (movingLeft) {
                    // Clamping keeps leftValue no greater than rightValue, so the pins can meet
                    // but never cross.
                    leftValue = Math.min(value, rightValue);
                } else {
                    rightValue = Math.max(value, leftValue);
                }
                invalidate();
                if (listener != null) {
                    // Reported on every down and move, even when neither value changed.
                    listener.onRangeChange(leftValue, rightValue);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onRangeReleased(leftValue, rightValue);
                }
                return true;
        }
        // Other actions, such as a second finger going down, are not consumed.
        return false;
    }
}
