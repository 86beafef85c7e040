/*
 * A VideoView that tells an optional PlayPauseListener about every start() and pause() call, after
 * the underlying player has acted, so outside play/pause controls can stay in step with playback.
 */
package ir.syroza.galleryvideo.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public PlayPauseListener listener;

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null turns the
     * notifications off.
     */
    public void setOnPlayPauseListner(PlayPauseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void pause() {
        super.pause();

        if (listener != null) {
            listener.onPaused();
        }
    }

    @Override
    public final void start() {
        super.start();

        if (listener != null) {
            listener.onStarted();
        }
    }

    public interface PlayPauseListener {
        public void onStarted();

        public void onPaused();

    }
}
