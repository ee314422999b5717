/*
 * Function that looks up its stored StateEvent key in a Map argument and returns the value cast to
 * BaseRecommend, or null when the key is absent.
 */
package guide2;

import app.state.StateEvent;

import pose.BaseRecommend;

import java.util.Map;
import java.util.function.Function;

public final class MapLookup implements Function {

    public final StateEvent key;

    public final int mode;

    public MapLookup(StateEvent key, int mode) {
        this.mode = mode;
        this.key = key;
    }

    @Override
    public final Object apply(Object o) {
        // Mode does not change the result, because every value performs the same lookup.
        switch (mode) {
            default:
                StateEvent key = this.key;
                return (BaseRecommend) ((Map) o).get(key);
            case 0:
                StateEvent event = this.key;
                return (BaseRecommend) ((Map) o).get(event);
        }
    }
}
