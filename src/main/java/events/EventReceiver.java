package events;

/**
 * A listener that is told about an event by handle(); Source is the sender the dispatch is made
 * for. (Shape of an ExoPlayer-style listener callback, as used by TemplateScanObserver.)
 */
public interface EventReceiver {
    void handle();

    /** The sender an event is dispatched for. */
    interface Source {
    }
}
