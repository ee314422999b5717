/*
 * Tests SizeLruCache through a subclass whose onItemEvicted adds "key=value" to evicted, a fresh
 * list for each test instance. The cases cover eviction of the least recently used entry, an item
 * too large to keep, replacing a key, and a null value that is dropped without a callback.
 */
package cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class SizeLruCacheTest {

    private final List<String> evicted = new ArrayList<>();

    private SizeLruCache<String, String> cache(long maxSize) {
        return new SizeLruCache<String, String>(maxSize) {
            @Override
            public void onItemEvicted(String key, String item) {
                evicted.add(key + "=" + item);
            }
        };
    }

    @Test
    public void putPastMaxSizeEvictsLeastRecentlyUsed() {
        SizeLruCache<String, String> cache = cache(2);
        cache.put("a", "1");
        cache.put("b", "2");
        // Reading "a" makes it the most recently used, so "b" is the eldest when "c" overflows the
        // size of 2.
        cache.get("a");
        cache.put("c", "3");

        assertEquals(List.of("b=2"), evicted);
        assertNull(cache.get("b"));
        assertEquals("1", cache.get("a"));
        assertEquals(2, cache.currentSize);
    }

    @Test
    public void itemAsLargeAsMaxSizeIsNeverStored() {
        SizeLruCache<String, String> cache = cache(1);
        // With a size limit of 1, the item is reported as evicted at once and put returns null.
        assertNull(cache.put("a", "1"));

        assertEquals(List.of("a=1"), evicted);
        assertNull(cache.get("a"));
        assertEquals(0, cache.currentSize);
    }

    @Test
    public void replacingAKeyReportsTheOldValueAndKeepsTheSize() {
        SizeLruCache<String, String> cache = cache(5);
        cache.put("a", "1");

        // The old value comes back from put and is also passed to onItemEvicted, while the size
        // stays at 1.
        assertEquals("1", cache.put("a", "2"));
        assertEquals(List.of("a=1"), evicted);
        assertEquals(1, cache.currentSize);
    }

    @Test
    public void aNullEntryThatBecomesTheEldestIsDroppedWithoutACallbackWhenPutsOverflow() {
        SizeLruCache<String, String> cache = cache(2);
        cache.put("n", null);
        cache.put("a", "1");
        cache.put("b", "2");
        cache.put("c", "3");

        // When "c" overflows, both "n" and "a" leave, but only "a" reaches the callback.
        assertEquals(List.of("a=1"), evicted);
        assertNull(cache.get("n"));
        assertEquals("2", cache.get("b"));
        assertEquals(2, cache.currentSize);
    }
}
