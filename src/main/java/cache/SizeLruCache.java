package cache;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A simple least recently used cache of a limited size.
 */
public class SizeLruCache<T, Y> {
    /**
     * Access order is true, so get and put move an entry to the tail and the iterator's head is
     * the least recently used.
     */
    public final Map<T, Entry<Y>> cache = new LinkedHashMap<>(100, 0.75f, true);
    public long maxSize;
    public long currentSize;

    public SizeLruCache(long size) {
        maxSize = size;
    }

    /**
     * Returns the size in the LRUCache of a given element
     * @param item The element in the cache
     * @return The size that the item contributes to the cache
     */
    public int getItemSize(Y item) {
        // By default each item counts 1, so maxSize becomes an item count. The size is stored per
        // entry when it is put.
        return 1;
    }

    /**
     * A callback called whenever an item is evicted from the cache. Subclasses can override.
     *
     * @param key The key of the evicted item.
     * @param item The evicted item.
     */
    public void onItemEvicted(T key, Y item) {
        // optional override
    }

    /**
     * Returns the item in the cache at the given key, or {@code null} if the item didn't exist or
     * was evicted.
     */
    public synchronized Y get(T key) {
        Entry<Y> entry = cache.get(key);
        return entry != null ? entry.value : null;
    }

    /**
     * Adds the item at the given key to the cache, and returns any previous item that was in the
     * cache or {@code null} if there was no previous item.
     *
     * @param key The key to add the item at.
     * @param item The item to add.
     */
    public synchronized Y put(T key, Y item) {
        final int itemSize = getItemSize(item);
        // An item as large as maxSize or larger is never stored, e.g. size 10 with maxSize 10. It
        // is reported as evicted at once, and any entry already under the key stays.
        if (itemSize >= maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        // A null item adds no size and is stored as a null entry, so get returns null.
        if (item != null) currentSize += itemSize;

        Entry<Y> old = cache.put(key, item == null ? null : new Entry<>(item, itemSize));

        if (old != null) {
            // The new size was added first, so the net change is the difference between the new
            // and old sizes.
            currentSize -= old.size;

            // old.value is never null, since entries exist only for non-null items. An equal value
            // replaced by itself raises no callback.
            if (!old.value.equals(item)) {
                onItemEvicted(key, old.value);
            }
        }
        // The new entry is most recent and smaller than maxSize, so trimming removes older entries
        // first.
        trimToSize(maxSize);

        return old != null ? old.value : null;
    }

    /**
     * Removes the least recently used items until the current size is no larger than the given size.
     *
     * @param size The size to trim the cache to.
     */
    public synchronized void trimToSize(long size) {
        Map.Entry<T, Entry<Y>> last;
        // Each pass removes the head, the least recently used entry.
        while (currentSize > size) {
            Iterator<Map.Entry<T, Entry<Y>>> iterator = cache.entrySet().iterator();
            last = iterator.next();
            final Entry<Y> toRemove = last.getValue();
            // A null entry holds no size and no item, so it is removed without a callback.
            if (toRemove != null) currentSize -= toRemove.size;
            final T key = last.getKey();
            iterator.remove();
            // Runs after the size and map are updated, while the lock is still held.
            if (toRemove != null) onItemEvicted(key, toRemove.value);
        }
    }

    public static final class Entry<Y> {
        public final Y value;
        public final int size;

        public Entry(Y value, int size) {
            this.value = value;
            this.size = size;
        }
    }
}
