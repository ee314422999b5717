/*
 * Mutable list entry for a filter that carries its type, its backing filter data and its favorite
 * and history flags, and can copy itself.
 */
package item;

/**
 * 滤镜单项数据
 */
public class FilterItem {

    public boolean favorite;

    public String tag;

    public int position;

    public app.filter.FilterItem data;

    public FilterType info;

    public int count;

    public boolean history;

    /**
     * Shallow copy, so the copy shares the same data object and enum value as the source.
     */
    public FilterItem copy() {
        FilterItem copy = new FilterItem();
        copy.info = this.info;
        copy.tag = this.tag;
        copy.position = this.position;
        copy.data = this.data;
        copy.favorite = this.favorite;
        copy.history = this.history;
        return copy;
    }

    public enum FilterType {

        FILTER_ITEM(0),

        FILTER_FAVORITE_ITEM(1),

        SPLIT_ITEM(2);

        /**
         * Integer code for each type, from 0 to 2 in declaration order.
         */
        public int value;

        FilterType(int value) {
            this.value = value;
        }
    }
}
