package app.bean;

/**
 * Plain holder. level starts at 0 and enabled at false.
 */
public class ToggleOption {
    public String label;
    public int level;
    public boolean enabled;
    // List position the tab jumps to (the group's first filter, before the favorites shift).
    public int offset;
}
