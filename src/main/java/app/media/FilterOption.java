package app.media;

/**
 * The bound data of the custom template detail screen: the id of the template shown.
 */
public class FilterOption {
    public long id;
}
