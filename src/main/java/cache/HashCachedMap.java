/*
 * SimpleMap that remembers its computed hash code and resets the cache to zero in each overridden
 * mutating method, so the next hashCode call computes it again.
 */
package cache;

import app.collections.IndexedMap;
import app.collections.SimpleMap;

/**
 * A map that caches its hash code until it is modified.
 */
public final class  HashCachedMap<K, V> extends SimpleMap<K, V> {

    public int hashCodeCache;

    @Override
    public void clear() {
        hashCodeCache = 0;
        super.clear();
    }

    @Override
    public void putAll(IndexedMap<? extends K, ? extends V> map) {
        hashCodeCache = 0;
        super.putAll(map);
    }

    @Override
    public V removeAt(int index) {
        hashCodeCache = 0;
        return super.removeAt(index);
    }

    @Override
    public V setValueAt(int index, V object) {
        hashCodeCache = 0;
        // Values sit at the odd slots of the key/value array.
        int valueIndex = (index << 1) + 1;
        // Index 2, for example, writes slot 5; the value is stored directly instead of through the
        // superclass setter.
        Object[] entries = array;
        Object old = entries[valueIndex];
        entries[valueIndex] = object;
        return (V) old;
    }

    @Override
    public V put(K key, V value) {
        hashCodeCache = 0;
        return super.put(key, value);
    }

    @Override
    public int hashCode() {
        // Zero also means 'not computed', so a map whose real hash is zero is hashed again on
        // every call.
        if (hashCodeCache == 0) {
            hashCodeCache = super.hashCode();
        }
        return hashCodeCache;
    }
}
