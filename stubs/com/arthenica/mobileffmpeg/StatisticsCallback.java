// Stand-in for mobile-ffmpeg (FFmpeg built for Android, which no Maven Central package serves): it hands the same
// arguments to this machine's ffmpeg program and reports its exit code and progress time as the library does.
package com.arthenica.mobileffmpeg;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
