package cache;

import collection.LongKeyMap;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A simple weak-value hash-map.
 */
public final class WeakCache<T> implements LockableCache {

    /**
     * Values are held weakly, so get returns null once a value is collected, the same as for a
     * missing key.
     */
    public final LongKeyMap<Reference<T>> map = new LongKeyMap<Reference<T>>();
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
        long longKey = (Long) key;
        map.put(longKey, new WeakReference<>((T) value));
    }

    @Override
    public final Object get(Object key) {
        long longKey = (Long) key;
        Reference<T> ref = map.get(longKey);
        return ref != null ? ref.get() : null;
    }

    @Override
    public final void clear() {
        mutex.lock();
        try {
            // Resets size and empties every bucket but keeps the table and its capacity.
            map.size = 0;
            Arrays.fill(map.table, null);
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final void ensureCapacity(int capacity) {
        // Scales the request up, using integer math. For example, 30 becomes 50 and 10 becomes 16.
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
            // Unlink the entry for this key from its bucket chain
            int index = (((int) (longKey >>> 32) ^ (int) longKey) & 0x7fffffff) % map.capacity;
            LongKeyMap.Entry entry = map.table[index];
            LongKeyMap.Entry previous = null;
            LongKeyMap.Entry next;
            for (; entry != null; entry = next) {
                next = entry.next;
                if (entry.key == longKey) {
                    if (previous == null) {
                        map.table[index] = next;
                    } else {
                        previous.next = next;
                    }
                    map.size--;
                    // Only the first match is unlinked; an absent key leaves the map unchanged.
                    // The finally block still unlocks after this return.
                    return;
                }
                previous = entry;
            }
        } finally {
            mutex.unlock();
        }
    }

    @Override
    public final void lock() {
        // The lock is reentrant, so put and remove still work from the thread that holds it.
        mutex.lock();
    }

    @Override
    public final void unlock() {
        mutex.unlock();
    }
}
