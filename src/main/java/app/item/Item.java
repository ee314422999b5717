/*
 * Plain holder pairing an integer code with a title string.
 */
package app.item;

public class Item {
 public int code;
 public String title;
}
