package app.category;

/**
 * A template category; only its type travels with a DetailPayload.
 */
public class Category {

    /** Category type of a scan payload (DetailPayload.type); its id goes out as the scan's label (FieldExtractor kind 29). */
    public static class Type extends app.list.IdGroup.Entry {
    }
}
