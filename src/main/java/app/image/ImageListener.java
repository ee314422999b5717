package app.image;

/**
 * Listener of an ImageRequest. The overlay pages only attach an empty one.
 */
public interface ImageListener {
}
