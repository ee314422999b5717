package broadcast;

/**
 * A group of listeners. An Event is delivered to each listener of the group in turn through
 * onCompleted(listener) (the same role as ExoPlayer's ListenerSet.Event.invoke).
 */
public class ListenerGroup {

    /** What is run for each listener of the group. */
    public interface Event {
        void onCompleted(Object listener);
    }
}
