// Stand-in for ExoPlayer's LeastRecentlyUsedCacheEvictor (ExoPlayer is not served by Maven Central): the app
// adds nothing to the cache, so nothing is ever evicted and the byte limit is not kept.
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {
    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
