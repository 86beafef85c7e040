// Stand-in for mobile-ffmpeg's statistics (FFmpeg built for Android, which no Maven Central package serves):
// the time encoded so far, in milliseconds, as ffmpeg's -progress reports it.
package encoder;

public class EncodeStatistics {
    public final int time;

    public EncodeStatistics(int time) {
        this.time = time;
    }
}
