/*
 * Composite source keyed by period identifiers, with a shared placeholder period identifier and a
 * listener that declares no methods.
 */
package app.ads;

import app.source.CompositeSource;
import app.source.MaskingPeriod;
import app.source.Source;

public final class AdsLoaderHolder extends CompositeSource<Source.PeriodId> {

    public static final Source.PeriodId EMPTY_INSTANCE = new Source.PeriodId(new Object());

    public final class PlayerListener implements MaskingPeriod.PrepareListener {
    }
}
