package app.tab;

import app.page.PageItem;

/**
 * A page item with only its type set: the overlay pager gets one per navigation tab.
 */
public class PlaceholderItem extends PageItem {
    public PlaceholderItem(int type) {
        this.type = type;
    }
}
