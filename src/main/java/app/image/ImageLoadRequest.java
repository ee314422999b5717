package app.image;

import android.content.Context;

/**
 * What to load into an image view: a network url or a local file path.
 */
public class ImageLoadRequest {
    public Context context;
    public String url;
    public String path;
}
