package app.holder;

/**
 * Holds one result value; FieldExtractor kind 4 reads it through getValue().
 */
public class ResultHolder {
    public Object value;

    public Object getValue() {
        return value;
    }
}
