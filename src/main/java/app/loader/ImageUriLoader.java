/*
 * Glide model loader for local media-store image Uris that produces a thumbnail stream through
 * ThumbFetcher's image fetcher. handles splits media-store Uris with VideoUriLoader by whether a
 * "video" path segment is present, and the factory builds a fresh loader on each build call.
 */
package app.loader;

import android.content.Context;
import android.net.Uri;

import app.util2.CommonUtils;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Loads an {@link java.io.InputStream} from a local {@link android.net.Uri}.
 */
public class ImageUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public ImageUriLoader(Context context) {
        // Keeps only the application context, so the loader does not hold on to the Context it was
        // given.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        Uri mediaUri = model;
        // Returns null when CommonUtils.isValidSize rejects the size, so no load is offered. The
        // cache key is the Uri alone, without width or height.
        return CommonUtils.isValidSize(width, height)
                ? new ModelLoader.LoadData<>(new ObjectKey(mediaUri),
                ThumbFetcher.buildImageFetcher(context,
                        mediaUri))
                : null;
    }

    @Override
    public boolean handles(Uri uri) {
        // contains matches whole segments only, so a segment such as "videos" does not count as
        // video.
        return CommonUtils.isMediaStoreUri(uri)
                && !uri.getPathSegments().contains("video");
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from local {@link android.net.Uri}s.
     */
    public static class ImageUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ImageUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            return new ImageUriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }
}
