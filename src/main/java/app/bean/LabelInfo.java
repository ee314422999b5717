/*
 * Plain holder that pairs a text label with an integer count.
 */
package app.bean;

public class LabelInfo {
    public int count;
    public String text;
}
