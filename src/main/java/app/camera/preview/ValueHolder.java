/*
 * Mutable holder of a label with two counters. size starts at 2 and count starts at 0.
 */
package app.camera.preview;

public class ValueHolder {
    public String label;
    public int size = 2;
    public int count;

}
