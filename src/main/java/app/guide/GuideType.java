package app.guide;

/**
 * The steps of the first-run guides. Callers switch on ordinal(): 0 highlights the template tab
 * (whose click shows the quick take), 2 the quick-take tab (whose click opens the template
 * library), 3 the composition (rotate) button, so the order must stay.
 */
public enum GuideType {
    QUICK_TAKE,
    FILTER,
    TEMPLATE_LIB,
    COMPOSITION
}
