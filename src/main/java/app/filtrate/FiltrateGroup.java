package app.filtrate;

/**
 * One filter group of the template library's filter panel, as held in app.media.Group.items.
 */
public class FiltrateGroup {
}
