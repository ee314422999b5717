/*
 * A single stateless instance that maps a FilterGroup to its groupId as an int. Any other type
 * fails the cast.
 */
package app.scan2;

import app.filter.FilterGroup;

import java.util.function.ToIntFunction;

public final class ModelIdFunction implements ToIntFunction {

    public static final ModelIdFunction INSTANCE = new ModelIdFunction();

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        return ((FilterGroup) obj).groupId;
    }
}
