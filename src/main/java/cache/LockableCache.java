/*
 * Declares a key-value cache with capacity sizing and explicit lock and unlock around grouped
 * operations.
 */
package cache;

public abstract interface LockableCache<K, T> {
    abstract void putUnlocked(K key, T value);

    abstract T get(K key);

    abstract void clear();

    abstract void ensureCapacity(int capacity);

    abstract void lock();

    abstract void put(K key, T value);

    abstract void remove(K key);

    abstract void unlock();
}
