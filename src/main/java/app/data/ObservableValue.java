package app.data;

/**
 * A mutable holder read through its public value.
 */
public class ObservableValue<T> {
    public T value;
    public final int mode;

    public ObservableValue(int mode) {
        this.mode = mode;
    }

    public void update(T data) {
        this.value = data;
    }

    public void clearCache() {
        this.value = null;
    }
}
