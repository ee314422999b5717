package app.collections;

/**
 * Array helpers of SparseObjectArray: the capacity to allocate and the search of its sorted keys.
 */
final class ArrayHelper {

    private ArrayHelper() {
    }

    /**
     * The capacity for at least need ints: the smallest (2^i - 12) / 4 bytes' worth that holds
     * them, which leaves room for the array's header in an allocation of a power of two.
     */
    static int initialCapacity(int need) {
        int bytes = need * 4;
        for (int i = 4; i < 32; i++) {
            if (bytes <= (1 << i) - 12) {
                return ((1 << i) - 12) / 4;
            }
        }
        return need;
    }

    /**
     * The index of value among the first size sorted keys, or the bitwise complement of the index
     * where it would go.
     */
    static int binarySearch(int[] keys, int size, int value) {
        return java.util.Arrays.binarySearch(keys, 0, size, value);
    }
}
