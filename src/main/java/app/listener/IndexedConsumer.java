/*
 * Callback that receives a list position together with the item found there.
 */
package app.listener;

public interface IndexedConsumer<T> {
    void onItemSelected(int i, T t);
}
