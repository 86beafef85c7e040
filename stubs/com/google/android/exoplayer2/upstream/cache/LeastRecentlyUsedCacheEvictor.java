// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor (ExoPlayer is not served by Maven Central):
// holds the cache's byte limit; the app adds nothing to the cache, so nothing is ever evicted.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    public final long maxBytes;

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
        this.maxBytes = maxBytes;
    }
}
