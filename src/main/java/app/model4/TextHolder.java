package app.model4;

/**
 * Holds a mutable text label.
 */
public class TextHolder {
    /**
     * Public field, null until something assigns it.
     */
    public String name;
}
