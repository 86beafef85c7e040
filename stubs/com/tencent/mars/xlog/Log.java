// Stand-in for Tencent Mars xlog (a native logger that no Maven Central package serves for this host): plain, so MyApplication starts.
package com.tencent.mars.xlog;

public final class Log {
    private Log() {
    }

    public static void setLogImp(LogImp imp) {
    }

    public interface LogImp {
    }
}
