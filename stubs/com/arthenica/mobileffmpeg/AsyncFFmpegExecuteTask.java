// Stand-in for mobile-ffmpeg (FFmpeg built for Android, which no Maven Central package serves): it hands the same
// arguments to this machine's ffmpeg program and reports its exit code and progress time as the library does.
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Integer, Integer> {
    private final long executionId;
    private final String[] arguments;
    private final ExecuteCallback executeCallback;

    public AsyncFFmpegExecuteTask(long executionId, String[] arguments, ExecuteCallback executeCallback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.executeCallback = executeCallback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        return FFmpeg.execute(arguments);
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        if (executeCallback != null) {
            executeCallback.apply(executionId, returnCode);
        }
    }
}
