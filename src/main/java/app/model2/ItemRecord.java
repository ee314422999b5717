/*
 * Mutable holder for a single integer value in a public field.
 */
package app.model2;

public class ItemRecord {
    public int value;
}
