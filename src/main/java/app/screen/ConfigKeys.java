package app.screen;

/**
 * Shared view settings. initialDegree is the target angle a new spirit level (StableView) starts
 * with; a negative value means no target.
 */
public class ConfigKeys {

    public static final ConfigKeys instance = new ConfigKeys();

    public int initialDegree = -1;
}
