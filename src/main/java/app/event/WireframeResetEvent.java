package app.event;

/**
 * EventBus event: the overlay wireframe should go back to its untransformed state.
 */
public class WireframeResetEvent {
}
