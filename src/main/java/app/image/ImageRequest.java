package app.image;

/**
 * One image to decode for a view. Subclasses say where the image comes from.
 */
public abstract class ImageRequest {
    public ImageListener listener;

    /**
     * Decodes the image. The result's bounds are the image's own size at (0, 0); an image that
     * cannot be read gives an empty result (null drawable, empty bounds).
     */
    public abstract ImageResult build();
}
