/*
 * Mutable width and height pair with public int fields, both zero until set.
 */
package layout;

public class Size2 {
  public int width;
  public int height;
}
