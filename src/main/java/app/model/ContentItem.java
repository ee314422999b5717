package app.model;

/**
 * An element of a template content list.
 */
public class ContentItem {
}
