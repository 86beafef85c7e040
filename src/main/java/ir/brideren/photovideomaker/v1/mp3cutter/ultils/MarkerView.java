/*
 * Turns touches, focus gains and D-pad keys into MarkerListener calls and moves nothing itself.
 * Without a listener it acts as a plain ImageView. A touch down also takes focus, so the marker
 * touched last is the one that later arrow keys reach.
 */
package ir.brideren.photovideomaker.v1.mp3cutter.ultils;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A start or end marker above the waveform; it passes drags, focus and arrow keys to its
 * listener, which moves it.
 */
public class MarkerView extends ImageView {
    /**
     * A drag gives markerTouchStart with the raw x, then markerTouchMove calls, then
     * markerTouchEnd; moveMarker comes on focus gain, and markerLeft or markerRight come on arrow
     * keys with a velocity of 1 or more.
     */
    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float x);

        void markerTouchMove(MarkerView marker, float x);

        void markerTouchEnd(MarkerView marker);

        void moveMarker(MarkerView marker);

        void markerLeft(MarkerView marker, int velocity);

        void markerRight(MarkerView marker, int velocity);
    }

    public MarkerListener listener;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Focusable so a touch or D-pad navigation can give it focus and key events reach it.
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // Raw screen x, because the marker itself moves under the finger.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.markerTouchStart(this, event.getRawX());
                requestFocus();
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.markerTouchEnd(this);
                break;
        }
        // Returning true on down makes this view receive the rest of the gesture, even after the
        // finger leaves it.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && listener != null) {
            listener.moveMarker(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (listener != null) {
            // A held key moves the marker faster with each repeat.
            int velocity = event.getRepeatCount() + 1;
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                listener.markerLeft(this, velocity);
                return true;
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                listener.markerRight(this, velocity);
                return true;
            }
        }
        // Other keys, and every key when no listener is set, get ImageView's default handling.
        return super.onKeyDown(keyCode, event);
    }
}
