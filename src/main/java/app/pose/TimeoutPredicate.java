/*
 * Tests whether a frame history sample is at least 100 ms older than the given reference time.
 * Newer samples fail.
 */
package app.pose;

import java.util.function.Predicate;

public final class TimeoutPredicate implements Predicate {
    public final long referenceTime;

    public TimeoutPredicate(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    @Override
    public final boolean test(Object t) {
        long elapsed = this.referenceTime - ((FrameHistory.Sample) t).timestamp;
        return elapsed >= 100L;
    }
}
