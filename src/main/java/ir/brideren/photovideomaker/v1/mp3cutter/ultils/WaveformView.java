/*
 * setSoundFile turns frame gains into heights from 0 to 1 and builds the zoom levels. After that,
 * a caller moves the selection, scroll offset and cursor through setParameters, setPlayback and
 * the zoom methods, and onDraw paints them. Heights per pixel are cached for the current level and
 * dropped on each zoom or new file. Touches and flings go to the listener and change nothing here,
 * and the listener is also called after each draw. The conversion methods relate pixels at the
 * current level to seconds, milliseconds and frames through the file's sample rate and samples per
 * frame.
 */
package ir.brideren.photovideomaker.v1.mp3cutter.ultils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import ir.brideren.photovideomaker.v1.mp3cutter.SoundFileUtils;

import java.util.ArrayList;

/**
 * Draws the frame gains of a sound file, the selection from start to end, the playback cursor
 * and a label each few seconds, scrolled by offset pixels. Positions are pixels at the current
 * zoom level; level 0 shows the most pixels per frame.
 */
public class WaveformView extends View {
    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void waveformFling(float velocityX);

        void waveformDraw();
    }

    public WaveformListener listener;
    public SoundFileUtils soundFile;
    public GestureDetector gestureDetector;
    public Paint selectedPaint;
    public Paint unselectedPaint;
    public Paint playbackPaint;
    public Paint textPaint;
    public float density;
    public double[] frameHeights;
    /**
     * Height per pixel at the current zoom level, in thousandths; null until drawn again.
     */
    public int[] cachedHeights;
    public double[] zoomFactors;
    public int zoomLevel;
    public int zoomLevelCount;
    public int start;
    public int end;
    public int offset;
    /**
     * −1 hides the cursor, and setZoomLevel rescales it only when it is 0 or more.
     */
    public int playbackPos;
    /**
     * False until setSoundFile; before then maxPos gives 0 and onDraw paints no waveform.
     */
    public boolean initialized;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = 1.0f;
        playbackPos = -1;
        selectedPaint = new Paint();
        selectedPaint.setColor(0xFF15D435);
        unselectedPaint = new Paint();
        unselectedPaint.setColor(0xFF9E9E9E);
        playbackPaint = new Paint();
        playbackPaint.setColor(0xFFE53935);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(12.0f);
        // Only reached through onTouchEvent after its listener check, so listener is set here.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                listener.waveformFling(velocityX);
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    public void setSoundFile(SoundFileUtils soundFile) {
        this.soundFile = soundFile;
        int numFrames = soundFile.getNumFrames();
        int[] gains = soundFile.getFrameGains();
        int min = Integer.MAX_VALUE;
        int max = 0;
        for (int i = 0; i < numFrames; i++) {
            if (gains[i] > 0) {
                min = Math.min(min, gains[i]);
                max = Math.max(max, gains[i]);
            }
        }
        // Silent frames stay flat, the quietest coded frame gets a tenth, the loudest all.
        frameHeights = new double[numFrames];
        for (int i = 0; i < numFrames; i++) {
            if (gains[i] > 0) {
                // Gains 100 to 180 turn a gain of 140 into 0.1 + 0.9·40/80 = 0.55. If every coded
                // frame has one gain, they all get 1.0, and frames with gain 0 stay at 0.
                frameHeights[i] = max > min ? 0.1 + 0.9 * (gains[i] - min) / (max - min) : 1.0;
            }
        }
        // Pixels per frame halve from 4 until the whole track fits the screen width.
        int width = getResources().getDisplayMetrics().widthPixels;
        ArrayList<Double> factors = new ArrayList<>();
        double factor = 4.0;
        factors.add(factor);
        // 2000 frames on a 1080 px screen give factors 4, 2, 1, 0.5, because 0.5·2000 = 1000 fits.
        // Halving stops at 1/64 even if the track is still wider.
        while (numFrames * factor > width && factor > 1.0 / 64) {
            factor /= 2;
            factors.add(factor);
        }
        zoomFactors = new double[factors.size()];
        for (int i = 0; i < zoomFactors.length; i++) {
            zoomFactors[i] = factors.get(i);
        }
        zoomLevelCount = zoomFactors.length;
        // Starts at the last, most zoomed-out level.
        zoomLevel = zoomLevelCount - 1;
        cachedHeights = null;
        initialized = true;
        invalidate();
    }

    public int maxPos() {
        return initialized ? (int) (soundFile.getNumFrames() * zoomFactors[zoomLevel]) : 0;
    }

    public void zoomIn() {
        if (zoomLevel > 0) {
            setZoomLevel(zoomLevel - 1);
        }
    }

    public void zoomOut() {
        if (zoomLevel < zoomLevelCount - 1) {
            setZoomLevel(zoomLevel + 1);
        }
    }

    /**
     * Rescales the selection, the cursor and the offset so the middle of the view stays put.
     */
    public void setZoomLevel(int level) {
        // Going from factor 1 to 2 in a 1000 px view with offset 100, the middle pixel 600 becomes
        // 1200, so the new offset is 1200 − 500 = 700. An offset that would go below 0 is held at
        // 0.
        double ratio = zoomFactors[level] / zoomFactors[zoomLevel];
        int half = getMeasuredWidth() / 2;
        start = (int) (start * ratio);
        end = (int) (end * ratio);
        offset = Math.max(0, (int) ((offset + half) * ratio) - half);
        if (playbackPos >= 0) {
            playbackPos = (int) (playbackPos * ratio);
        }
        zoomLevel = level;
        cachedHeights = null;
        invalidate();
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Stores the values without asking for a redraw; setPlayback does the same.
     */
    public void setParameters(int start, int end, int offset) {
        this.start = start;
        this.end = end;
        this.offset = offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    public double pixelsToSeconds(int pixels) {
        // Pixels over the zoom factor give frames, and frames times samples per frame over the
        // sample rate give seconds. At 44100 Hz, 1152 samples and factor 1, 100 px is 115200/44100
        // ≈ 2.61 s.
        return pixels * (double) soundFile.getSamplesPerFrame() / (soundFile.getSampleRate() * zoomFactors[zoomLevel]);
    }

    public int pixelsToMillisecs(int pixels) {
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    public int secondsToPixels(double seconds) {
        // Adding 0.5 before the cast rounds non-negative values to the nearest pixel;
        // secondsToFrames does the same without the zoom factor.
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() * zoomFactors[zoomLevel] + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    public int secondsToFrames(double seconds) {
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() + 0.5);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        // An event the detector handles, such as the up that ends a fling, stops here. A fling
        // therefore sends waveformFling and no waveformTouchEnd.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    public void computeHeights() {
        int max = maxPos();
        double factor = zoomFactors[zoomLevel];
        cachedHeights = new int[max];
        for (int pos = 0; pos < max; pos++) {
            // Zoomed out, a pixel shows the loudest of its frames.
            int from = (int) (pos / factor);
            // At factor 0.5, pixel 3 covers frames 6 and 7. At factor 2, pixels 2 and 3 both show
            // frame 1, because to is kept at least one past from.
            int to = Math.max(from + 1, (int) ((pos + 1) / factor));
            double height = 0;
            for (int i = from; i < to && i < frameHeights.length; i++) {
                height = Math.max(height, frameHeights[i]);
            }
            // Stored in thousandths, so onDraw can scale to the view with integer arithmetic.
            cachedHeights[pos] = (int) (height * 1000);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (initialized && soundFile.getNumFrames() > 0) {
            if (cachedHeights == null) {
                computeHeights();
            }
            int width = getMeasuredWidth();
            int center = getMeasuredHeight() / 2;
            for (int x = 0; x < width; x++) {
                int pos = offset + x;
                if (pos < cachedHeights.length) {
                    // A height of 1000 reaches the full half-height, and the +1 below keeps a
                    // silent pixel as a one-pixel line.
                    int height = cachedHeights[pos] * center / 1000;
                    // start is inside the selection and end is not.
                    Paint paint = pos >= start && pos < end ? selectedPaint : unselectedPaint;
                    canvas.drawLine(x, center - height, x, center + height + 1, paint);
                }
                if (pos == playbackPos) {
                    canvas.drawLine(x, 0, x, center * 2, playbackPaint);
                }
            }
            // Labels at least 60 dp apart, every 1, 2, 4... seconds.
            int step = 1;
            // At factor 0.5, 44100 Hz and 1152 samples, a second is about 19 px, so with density 1
            // step goes 1, 2, 4 and stops at 77 px. The 4096 limit bounds the loop.
            while (secondsToPixels(step) < 60 * density && step < 4096) {
                step *= 2;
            }
            // Starts at the last multiple of step at or before the left edge, skips labels left of
            // the view and stops at the first one past its right edge.
            for (int second = (int) pixelsToSeconds(offset) / step * step; ; second += step) {
                int x = secondsToPixels(second) - offset;
                if (x >= width) {
                    break;
                }
                if (x >= 0) {
                    canvas.drawLine(x, 0, x, 6 * density, textPaint);
                    canvas.drawText(String.format("%d:%02d", second / 60, second % 60), x + 2 * density, textPaint.getTextSize() + 6 * density, textPaint);
                }
            }
        }
        // Called on every draw, even before a file is set.
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
