package callback;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Pairs each zoom step with a timer tick and keeps the step, so the steps come out one per tick.
 */
public final class ZipCombiner implements BiFunction<Float, Long, Float> {
    public static final ZipCombiner INSTANCE = new ZipCombiner();

    @Override
    public Float apply(Float step, Long tick) {
        return step;
    }
}
