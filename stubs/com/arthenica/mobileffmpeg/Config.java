// Stand-in for mobile-ffmpeg's Config (FFmpeg built for Android, which no Maven Central package serves): the
// statistics callback that FFmpeg reports to, and the log of the last run's output.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    static volatile StatisticsCallback statisticsCallback;

    /** ffmpeg's own output of the last run; FFmpeg writes it. */
    static volatile String lastCommandOutput = "";

    public static void enableStatisticsCallback(StatisticsCallback newCallback) {
        statisticsCallback = newCallback;
    }

    public static void b() {
        Log.i("mobile-ffmpeg", lastCommandOutput);
    }
}
