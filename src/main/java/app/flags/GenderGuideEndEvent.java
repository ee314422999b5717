package app.flags;

/**
 * EventBus event: the scan gender tips were dismissed, so an overlay page may show its own tip.
 */
public class GenderGuideEndEvent {
}
