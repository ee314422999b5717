package shot;

/**
 * The framing of a shot, which picks the guide strategy.
 */
public enum ShotType {
    CLOSE_SHOT,
    MEDIUM_SHOT,
    DISTANCE_SHOT
}
