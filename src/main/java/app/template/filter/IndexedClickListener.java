/*
 * Forwards a click on an OptionAdapter row to one of that adapter's two callbacks. It reads the
 * row position from the clicked view's tag and passes it along with the matching entry of the
 * adapter's items list.
 */
package app.template.filter;

import android.view.View;

/**
 * Index 0 routes clicks to onItemClick and any other index to onMore. A null
 * listener ignores the click.
 */
public final class IndexedClickListener implements View.OnClickListener {
    /**
     * Chooses the callback, fixed for the lifetime of the listener.
     */
    public final int index;
    public final OptionAdapter owner;

    public IndexedClickListener(OptionAdapter owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            default: {
                OptionAdapter adapter = this.owner;
                if (adapter.onMore != null) {
                    // Precondition: the clicked view's tag must hold an Integer position,
                    // otherwise this unboxing cast throws.
                    int tag = (Integer) view.getTag();
                    adapter.onMore.onItemSelected(tag, adapter.items.get(tag));
                }
                break;
            }
            case 0: {
                OptionAdapter adapter = this.owner;
                if (adapter.onItemClick != null) {
                    int tag = (Integer) view.getTag();
                    adapter.onItemClick.onItemSelected(tag, adapter.items.get(tag));
                }
                break;
            }
        }
    }
}
