package app.ui.base;

import java.util.function.Consumer;

import app.filter2.FilterFragment;

/**
 * Consumer constants for fragments, from the same R8-merged family as ViewActionConsumer.
 */
public final class FragmentActionConsumer {
    private FragmentActionConsumer() {
    }

    /** Releases the filter fragment (ViewActionConsumer.RELEASE_FILTER). */
    @SuppressWarnings("unchecked")
    public static final Consumer<FilterFragment> FILTER_STOP = ViewActionConsumer.RELEASE_FILTER;
}
