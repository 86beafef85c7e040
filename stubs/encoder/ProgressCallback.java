// Stand-in for mobile-ffmpeg's statistics callback (FFmpeg built for Android, which no Maven Central package serves):
// it gets the encoding progress on the thread that runs ffmpeg.
package encoder;

public interface ProgressCallback {
    void onStatistics(EncodeStatistics stats);
}
