/*
 * Plain key-value pair of strings, carrying an integer level.
 */
package app.model2;

public class ItemRecord2 {
    public String key;
    public String value;
    public int level;
}
