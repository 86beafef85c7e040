// Stand-in for mobile-ffmpeg's asynchronous run (FFmpeg built for Android, which no Maven Central package serves):
// it runs this machine's ffmpeg with the arguments off the main thread and gives the exit code to the callback on
// the main thread.
package com.arthenica.mobileffmpeg;

import android.os.AsyncTask;

public class AsyncFFmpegExecuteTask extends AsyncTask<Void, Integer, Integer> {
    private final long executionId;
    private final String[] arguments;
    private final ExecuteCallback callback;

    public AsyncFFmpegExecuteTask(long executionId, String[] arguments, ExecuteCallback callback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        return FFmpeg.execute(arguments);
    }

    @Override
    protected void onPostExecute(Integer rc) {
        if (callback != null) {
            callback.apply(executionId, rc);
        }
    }
}
