/*
 * Holds one process-wide, raw-typed ConcurrentHashMap in a public static field.
 */
package app.cache;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
