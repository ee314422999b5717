package callback;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Pairs each item (a zoom step, a scene label) with a timer tick and keeps the item, so the items
 * come out one per tick.
 */
public final class ZipCombiner<T> implements BiFunction<T, Long, T> {
    @SuppressWarnings("rawtypes")
    public static final ZipCombiner INSTANCE = new ZipCombiner();

    @Override
    public T apply(T item, Long tick) {
        return item;
    }
}
