/*
 * Mutable record for one template entry, holding an id, ordering fields, title, path, flags and a
 * state.
 */
package item;

public class TemplateItem {

    public long id;

    public int sort;

    public String title;

    public String path;

    public boolean visible;

    public ItemState state;

    public boolean pinned;

    public boolean selected;

    public int rank;

    public boolean enabled;

    public enum ItemState {

        NORMAL(1),

        LOADING(2),

        FAVORITE(3),

        HISTORY(4),
        ;

        /**
         * Numeric code for each state, from 1 for NORMAL to 4 for HISTORY.
         */
        public int value;

        ItemState(int value) {
            this.value = value;
        }
    }
}
