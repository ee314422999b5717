/*
 * Receives a failure as a throwable plus a string called index.
 */
package app.callback;

public interface ErrorCallback {

    void onError(Throwable e, String index);
}
