/*
 * Mutable holder for a single boolean flag, with no other state.
 */
package app.model3;

public class FlagHolder {

    public boolean flag;

}
