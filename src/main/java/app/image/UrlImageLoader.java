/*
 * Hands request.url to Glide unchanged, using the request's context for the request manager.
 */
package app.image;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads request.url through Glide, with the given options if any.
 */
public class UrlImageLoader implements ImageLoader {
    public final RequestOptions options;

    public UrlImageLoader(RequestOptions options) {
        this.options = options;
    }

    @Override
    public void load(ImageLoadRequest request, ImageView imageView) {
        // Options are applied before the target view only when they are not null.
        if (options != null) {
            Glide.with(request.context).load(request.url).apply(options).into(imageView);
        } else {
            Glide.with(request.context).load(request.url).into(imageView);
        }
    }
}
