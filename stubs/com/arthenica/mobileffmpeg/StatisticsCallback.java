// Stand-in for mobile-ffmpeg's statistics callback (FFmpeg built for Android, which no Maven Central package serves):
// it gets the encoding progress on the thread that runs ffmpeg.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics newStatistics);
}
