/*
 * Long-press callback receiving a list position and the item at that position.
 */
package app.listener;

public interface IndexedLongConsumer<T> {
    void onItemLongPressed(int i, T t);
}
