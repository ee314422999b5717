package event;

/**
 * Posted on EventBus when the scan overlay's wireframe has been reset to its saved position.
 */
public class OverlayResetEvent {
}
