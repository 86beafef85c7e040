// Stand-in for ExoPlayer's SimpleCache (ExoPlayer is not served by Maven Central): it measures a folder; its
// space is the bytes of the files in that folder. Nothing is cached through it.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import java.io.File;

public final class SimpleCache {
    private final File cacheDir;

    public SimpleCache(File cacheDir, LeastRecentlyUsedCacheEvictor evictor, StandaloneDatabaseProvider databaseProvider) {
        this.cacheDir = cacheDir;
        cacheDir.mkdirs();
    }

    public void release() {
    }

    public long getCacheSpace() {
        return space(cacheDir);
    }

    private static long space(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += space(child);
        }
        return total;
    }
}
