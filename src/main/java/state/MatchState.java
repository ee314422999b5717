package state;

/**
 * Whether the face currently matches the target position.
 */
public class MatchState {
    public boolean matched;
}
