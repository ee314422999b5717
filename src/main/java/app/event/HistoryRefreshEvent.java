package app.event;

/**
 * EventBus event: the recommendation history should be reloaded.
 */
public class HistoryRefreshEvent {
}
