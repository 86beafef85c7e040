/*
 * Maps long keys to weakly referenced values in a LongHashMap guarded by one ReentrantLock, so a
 * stored value can disappear once nothing else holds it. Keys arrive as Object and are unboxed
 * from Long. put, putWeak, remove and clear take the lock on each call, while putUnlocked and get
 * do not, leaving lock and unlock for callers that group calls.
 */
package cache;

import org.greenrobot.greendao.internal.LongHashMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A simple weak-value hash-map.
 */
public final class WeakCache<T> implements LockableCache {

    public final LongHashMap<Reference<T>> map = new LongHashMap<Reference<T>>();
    public final ReentrantLock mutex = new ReentrantLock();

    public final void putWeak(long key, T value) {
        mutex.lock();
        try {
            map.put(key, new WeakReference<>(value));
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final void putUnlocked(Object key, Object value) {
        // A non-Long key throws ClassCastException, and a null key throws NullPointerException on
        // unboxing.
        long longKey = (Long) key;
        map.put(longKey, new WeakReference<>((T) value));
    }

    @Override
    public final Object get(Object key) {
        long longKey = (Long) key;
        Reference<T> ref = map.get(longKey);
        // Null means the key is absent or its value has been collected.
        return ref != null ? ref.get() : null;
    }

    @Override
    public final void clear() {
        mutex.lock();
        try {
            map.clear();
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final void ensureCapacity(int capacity) {
        // For example, a requested capacity of 30 sets 50.
        map.setCapacity(capacity * 5 / 3);
    }

    @Override
    public final void put(Object key, Object value) {
        putWeak((Long) key, (T) value);
    }

    @Override
    public final void remove(Object key) {
        Long boxedKey = (Long) key;
        mutex.lock();
        try {
            long longKey = boxedKey;
            // An absent key leaves the map unchanged.
            map.remove(longKey);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final void lock() {
        mutex.lock();
    }

    @Override
    public final void unlock() {
        mutex.unlock();
    }
}
