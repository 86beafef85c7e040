// Stand-in for mobile-ffmpeg (FFmpeg built for Android, which no Maven Central package serves): it hands the same
// arguments to this machine's ffmpeg program and reports its exit code and progress time as the library does.
package com.arthenica.mobileffmpeg;

import android.util.Log;

public class Config {
    static final String TAG = "mobile-ffmpeg";

    static volatile StatisticsCallback statisticsCallback;
    static volatile String lastCommandOutput = "";

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    public static void printLastCommandOutput(int logPriority) {
        Log.println(logPriority, TAG, lastCommandOutput);
    }
}
