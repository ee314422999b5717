package app.callback;

public interface EventListener2<T> {

    /**
     * Receives the value of a successful outcome.
     */
    void onSuccess(T value);
}
