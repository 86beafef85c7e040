// Stand-in for Tencent Mars xlog (a native logger that no Maven Central package serves for this host): plain, so MyApplication starts.
package com.tencent.mars.xlog;

public class Xlog implements Log.LogImp {
    public static final int AppednerModeAsync = 0;

    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays, String pubKey) {
    }

    public static void setConsoleLogOpen(boolean isOpen) {
    }
}
