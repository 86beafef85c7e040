// Stand-in for mobile-ffmpeg's execute callback (FFmpeg built for Android, which no Maven Central package serves):
// it gets ffmpeg's exit code on the main thread.
package com.arthenica.mobileffmpeg;

public interface ExecuteCallback {
    void apply(long executionId, int returnCode);
}
