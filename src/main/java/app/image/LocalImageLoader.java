/*
 * Wraps request.path in a File so that Glide reads the image from disk. The request's context
 * picks the Glide request manager.
 */
package app.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Loads the local file request.path through Glide, with the given options if any.
 */
public class LocalImageLoader implements ImageLoader {
    public final RequestOptions options;

    public LocalImageLoader(RequestOptions options) {
        this.options = options;
    }

    @Override
    public void load(ImageLoadRequest request, ImageView imageView) {
        // The two branches differ only in whether the options are applied; a null options field
        // leaves Glide's defaults.
        if (options != null) {
            Glide.with(request.context).load(new File(request.path)).apply(options).into(imageView);
        } else {
            Glide.with(request.context).load(new File(request.path)).into(imageView);
        }
    }
}
