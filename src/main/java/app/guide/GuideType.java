package app.guide;

/**
 * The steps of the first-run guides. Callers switch on ordinal(): 0 highlights the template tab,
 * 2 the quick-take tab, 3 the composition (rotate) button, so the order must stay.
 */
public enum GuideType {
    TEMPLATE_LIB,
    FILTER,
    QUICK_TAKE,
    COMPOSITION
}
