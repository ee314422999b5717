/*
 * Static helper that passes an Optional's value, if there is one, to a ResultConsumer built from
 * the fragment and state.
 */
package app.callbacks2;

import app.camera.ui.MainActionBarFragment;
import app.camera.ui.ResultConsumer;

import java.util.Optional;

public final class OptionalConsumers {
    public static void consumeIfPresent(MainActionBarFragment mainActionBarFragment, int state, Optional optional) {
        // 如果Optional中有值，则使用ResultConsumer处理它
        optional.ifPresent(new ResultConsumer(mainActionBarFragment, state));
    }
}
