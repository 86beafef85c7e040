/*
 * Pushes the editor's freshly loaded sound file into its waveform view and resets scroll, drag and
 * fling state. It sets the selection to span the whole file or, when fromV3Class is false, from
 * zero to the video length, clamped to the waveform end. It then refreshes the display and starts
 * playback from the selection start if the editor's playOnLoad flag is set.
 */
package app.handlers;

import ir.brideren.photovideomaker.v1.mp3cutter.MainSongEdit;
import ir.brideren.photovideomaker.v1.mp3cutter.ultils.WaveformView;
import ir.brideren.photovideomaker.v1.videomakerv2.utils.Constant;

// Shows the loaded sound file in the waveform and resets the selection.
public final class WaveformLoadRunnable implements Runnable {
    public final MainSongEdit.EditLoadHelper task;

    public WaveformLoadRunnable(MainSongEdit.EditLoadHelper task) {
        this.task = task;
    }

    @Override
    public final void run() {
        MainSongEdit host = task.owner;
        host.waveformView.setSoundFile(host.soundFile);
        WaveformView waveformView = host.waveformView;
        float scale = host.density;
        waveformView.cachedHeights = null;
        waveformView.density = scale;
        // Label text is 12 scaled by density, e.g. density 2.0 gives a text size of 24.
        waveformView.textPaint.setTextSize((int) (12.0F * scale));
        host.waveformView.invalidate();
        host.maxPos = host.waveformView.maxPos();
        host.touchDragging = false;
        host.scrollOffset = 0;
        host.targetOffset = 0;
        host.flingVelocity = 0;
        host.startPos = host.waveformView.secondsToPixels(0.0);
        host.endPos = host.waveformView.secondsToPixels(host.maxPos);
        // Limit the selection to the video length.
        if (!host.fromV3Class) {
            host.startPos = host.waveformView.millisecsToPixels(0);
            // Uses Constant.durationVideo, which the default branch of ViewClickDispatcher sets.
            host.endPos = host.waveformView.millisecsToPixels(Constant.durationVideo);
        }
        // A video longer than the sound file would map past the waveform end, so endPos is clamped
        // to maxPos.
        if (host.endPos > host.maxPos) {
            host.endPos = host.maxPos;
        }
        host.updateDisplay();
        if (host.playOnLoad) {
            host.startPlayback(host.startPos);
        }
    }
}
