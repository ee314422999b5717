package tracking;

import app.camera.preview.ValueHolder;

/**
 * Hands each value it is given to its listener. The filter panel uses it for tip messages
 * (label = text, size = tip type, count = duration in ms).
 */
public class ValueTracker {
    public final Listener listener;
    public ValueHolder value;

    public ValueTracker(Listener listener) {
        this.listener = listener;
    }

    public void update(ValueHolder holder) {
        value = holder;
        if (listener != null) {
            listener.onValue(holder);
        }
    }

    public interface Listener {
        void onValue(ValueHolder holder);
    }
}
