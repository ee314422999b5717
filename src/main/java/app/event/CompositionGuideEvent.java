package app.event;

/**
 * EventBus event: show the composition guide on the navigation bar.
 */
public class CompositionGuideEvent {
}
