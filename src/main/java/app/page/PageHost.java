package app.page;

/**
 * Holder of the default page mode (a constant that FieldExtractor reads).
 */
public class PageHost {
    public static final int DEFAULT_MODE = 0;
}
