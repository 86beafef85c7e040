// Stand-in for mobile-ffmpeg's Config (FFmpeg built for Android, which no Maven Central package serves): the
// progress callback that ffmpeg.FFmpegExecutor reports to, and the log of the last run's output.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import encoder.ProgressCallback;

public class Config {
    public static volatile ProgressCallback b;

    /** ffmpeg's own output of the last run; ffmpeg.FFmpegExecutor writes it. */
    public static volatile String lastCommandOutput = "";

    public static void b() {
        Log.i("mobile-ffmpeg", lastCommandOutput);
    }
}
