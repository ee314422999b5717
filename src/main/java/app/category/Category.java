package app.category;

/**
 * A template category; only its type travels with a DetailPayload.
 */
public class Category {

    /** Category type of a scan payload (DetailPayload.type). */
    public static class Type {
    }
}
