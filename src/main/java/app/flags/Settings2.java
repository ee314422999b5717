/*
 * Mutable holder for a single enabled flag, which is false until set.
 */
package app.flags;

public class Settings2 {
 public boolean enabled;
}
