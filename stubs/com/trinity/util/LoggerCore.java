// Stand-in for the trinity library's logger (no Maven Central package serves it): plain, writes to the Android log.
package com.trinity.util;

import android.util.Log;

public final class LoggerCore {
    private static final String TAG = "trinity";

    private LoggerCore() {
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
