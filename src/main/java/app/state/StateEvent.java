package app.state;

/**
 * The guide mode: none, the AI guide, or screen scan.
 */
public enum StateEvent {
    GUIDE_MODE_NONE,
    GUIDE_MODE_AI,
    GUIDE_MODE_SCREEN_SCAN
}
