/*
 * Holds one text string, which starts as empty rather than null.
 */
package app.media;

public class Label {
    public String text = "";
}
