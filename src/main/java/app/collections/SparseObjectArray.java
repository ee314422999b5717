/*
 * Keeps a map from int keys to objects in two parallel arrays sorted by key, and looks keys up by
 * binary search. put appends in place when the key is above every stored key; otherwise insert
 * finds the sorted slot, replaces an existing key or shifts later entries right. An entry counts
 * as removed when its value is DELETED and garbage is set. compact squeezes such entries out, and
 * size(), keyAt and valueAt run it first so that positions count only live entries.
 */
package app.collections;

public class SparseObjectArray<E> implements Cloneable {

    /**
     * Sentinel stored in values to mark a removed entry; it is compared by reference, so only this
     * exact object counts as a removal.
     */
    public static final Object DELETED = new Object();
    /**
     * Set while values may hold DELETED markers and cleared by compact; the growth paths in put
     * and insert compact first when it is set, so freed slots are reused before the arrays are
     * enlarged.
     */
    public boolean garbage = false;


    /**
     * keys[0..size) stays in ascending order, which the append test in put and every binary search
     * rely on; values[i] belongs to keys[i].
     */
    public int[] keys;
    public Object[] values;
    public int size;

    public SparseObjectArray() {
        int capacity = ArrayHelper.initialCapacity(10);
        keys = new int[capacity];
        values = new Object[capacity];
    }

    @SuppressWarnings("unchecked")
    public void put(int key, E value) {
        // Fast path for an empty map or a key above the current largest: no search or shift is
        // needed, e.g. keys [2, 5] with put(7) writes slot 2 directly.
        if (size == 0 || key > keys[size - 1]) {
            if (garbage && size >= keys.length) {
                compact();
            }

            int pos = size;
            if (pos >= keys.length) {
                // Both arrays grow to the same new length and are copied whole, so their indices
                // keep matching.
                int n = ArrayHelper.initialCapacity(pos + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            keys[pos] = key;
            values[pos] = value;
            size = pos + 1;
            return;
        }

        // Keys not above the last one, including an existing key, go through insert, e.g. keys [2,
        // 5] with put(4) end as [2, 4, 5].
        insert(key, value);
    }

    @SuppressWarnings("unchecked")
    @Override
    public SparseObjectArray<E> clone() {
        SparseObjectArray<E> clone;
        try {
            // super.clone copies the fields, then both arrays are cloned, so the copy can change
            // without touching this map's arrays; the value objects themselves are shared.
            clone = (SparseObjectArray<E>) super.clone();
            clone.keys = keys.clone();
            clone.values = values.clone();
        }
        catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse); // Should never happen
        }
        return clone;
    }

    /**
     * One left-to-right pass moves each live entry down over DELETED slots and keeps key order.
     * Example: keys [1, 3, 5], values [a, DELETED, c], size 3: a stays at 0, slot 1 is skipped, c
     * moves to slot 1, slot 2 is nulled, and size becomes 2.
     */
    public final void compact() {
        int n = size;
        int[] keyArray = keys;
        Object[] valueArray = values;
        int j = 0;
        for (int i = 0; i < n; i++) {
            Object val = valueArray[i];
            if (val != DELETED) {
                if (i != j) {
                    keyArray[j] = keyArray[i];
                    valueArray[j] = val;
                    valueArray[i] = null;
                }

                j++;
            }
        }
        garbage = false;
        size = j;
    }

    public E get(int key) {
        return getOrDefault(key, null);
    }

    @SuppressWarnings("unchecked")
    public E getOrDefault(int key, E valueIfKeyNotFound) {
        int i = ArrayHelper.binarySearch(keys, size, key);
        // A DELETED slot still holds its key, so a hit on it must be reported as absent.
        if (i < 0 || values[i] == DELETED) {
            return valueIfKeyNotFound;
        }
        return (E) values[i];
    }

    public int keyAt(int index) {
        // Compacting first makes index count only live entries, so keyAt(i) and valueAt(i) line up
        // with size().
        if (garbage) {
            compact();
        }

        return keys[index];
    }

    @SuppressWarnings("unchecked")
    public void insert(int key, E value) {
        int i = ArrayHelper.binarySearch(keys, size, key);

        if (i >= 0) {
            values[i] = value;
        }
        else {
            i = ~i;

            // A removed entry at the insertion point can take the new key without shifting, since
            // the key still sorts between that slot's neighbours.
            if (i < size && (values[i] == DELETED)) {
                keys[i] = key;
                values[i] = value;
                return;
            }

            // Compaction moves entries, so the insertion point has to be recomputed afterwards.
            if (garbage && (size >= keys.length)) {
                compact();

                // Search again because indices may have changed.
                i = ~ArrayHelper.binarySearch(keys, size, key);
            }

            if (size >= keys.length) {
                int n = ArrayHelper.initialCapacity(size + 1);

                int[] nkeys = new int[n];
                Object[] nvalues = new Object[n];

                System.arraycopy(keys, 0, nkeys, 0, keys.length);
                System.arraycopy(values, 0, nvalues, 0, values.length);

                keys = nkeys;
                values = nvalues;
            }

            if (size - i != 0) {
                System.arraycopy(keys, i, keys, i + 1, size - i);
                System.arraycopy(values, i, values, i + 1, size - i);
            }

            keys[i] = key;
            values[i] = value;
            size++;
        }
    }

    public int size() {
        if (garbage) {
            compact();
        }

        return size;
    }

    @SuppressWarnings("unchecked")
    public E valueAt(int index) {
        if (garbage) {
            compact();
        }

        return (E) values[index];
    }

    public String toString() {
        // size() compacts first, so the loop and the pre-sized buffer see only live entries; an
        // empty map prints {}.
        if (size() <= 0) {
            return "{}";
        }

        StringBuilder buffer = new StringBuilder(size * 28);
        buffer.append('{');
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                buffer.append(", ");
            }
            int key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            Object value = valueAt(i);
            // A map stored inside itself prints as (this Map) instead of recursing into its own
            // toString.
            if (value != this) {
                buffer.append(value);
            }
            else {
                buffer.append("(this Map)");
            }
        }
        buffer.append('}');
        return buffer.toString();
    }

}
