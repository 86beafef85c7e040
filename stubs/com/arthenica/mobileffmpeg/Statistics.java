// Stand-in for mobile-ffmpeg's statistics (FFmpeg built for Android, which no Maven Central package serves):
// the time encoded so far, in milliseconds, as ffmpeg's -progress reports it.
package com.arthenica.mobileffmpeg;

public class Statistics {
    private final int time;

    Statistics(int time) {
        this.time = time;
    }

    public int getTime() {
        return time;
    }
}
