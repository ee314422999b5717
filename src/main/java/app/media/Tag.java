/*
 * A key and value string pair, both null until assigned.
 */
package app.media;

public class Tag {
    public String key;
    public String value;
}
