/*
 * Callback pair that reports either a typed result or a failure that carries no detail.
 */
package app.screen;

public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure();

}
