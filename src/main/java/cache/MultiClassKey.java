package cache;

import com.bumptech.glide.util.Util;

/**
 * A class for creating a multi key that wraps three classes for use in maps and sets that
 * require keys with multiple separate components.
 *
 */
public class MultiClassKey {
    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey(Class<?> first, Class<?> second, Class<?> third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fields stay null until set. first and second must be set before equals or hashCode runs;
     * only third may be null.
     */
    public MultiClassKey() {}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || MultiClassKey.class != o.getClass()) return false;

        MultiClassKey key = (MultiClassKey) o;

        if (!first.equals(key.first)) return false;
        if (!second.equals(key.second)) return false;
        // third may be null on either side.
        return Util.bothNullOrEqual(third, key.third);

    }

    @Override
    public int hashCode() {
        // Fields are mutable, so changing them while the key sits in a hash map strands its entry.
        int result = first.hashCode();
        result = 31 * result + second.hashCode();
        // A null third hashes as 0, matching the null-tolerant check in equals.
        result = 31 * result + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }
}
