package app.model4;

/**
 * Mutable flag for simple enable/disable state.
 */
public class FlagHolder {
    /**
     * Public field with no synchronization; starts false.
     */
    public boolean enabled;
}
