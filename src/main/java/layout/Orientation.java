/*
 * Three layout orientations: horizontal, vertical and square, with no attached data.
 */
package layout;

public enum Orientation {
  HORIZONTAL,
  VERTICAL,
  SQUARE
};
