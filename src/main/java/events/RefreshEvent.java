package events;

/**
 * EventBus event: the user's template lists changed on the server (e.g. a custom template was
 * uploaded) and should be loaded again.
 */
public class RefreshEvent {
}
