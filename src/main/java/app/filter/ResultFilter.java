package app.filter;

/**
 * Filter over result entries; ValuePredicate kind 3 lets every Entry through as long as a filter
 * is present.
 */
public class ResultFilter {

    /** One entry the filter is applied to. */
    public static class Entry {
    }
}
