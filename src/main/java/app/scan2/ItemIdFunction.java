/*
 * A single stateless instance that maps a FilterItem to its int id. Any other type fails the cast.
 */
package app.scan2;

import app.filter.FilterItem;

import java.util.function.ToIntFunction;

public final class ItemIdFunction implements ToIntFunction {

    public static final ItemIdFunction INSTANCE = new ItemIdFunction();

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return ((FilterItem) obj).id;
    }
}
