package app.bean;

/**
 * Plain holder. level starts at 0 and enabled at false.
 */
public class ToggleOption {
    public String label;
    public int level;
    public boolean enabled;
}
