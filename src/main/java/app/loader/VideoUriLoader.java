/*
 * Glide model loader for local media-store Uris that have a "video" path segment, and the
 * counterpart of ImageUriLoader. It returns a thumbnail stream from ThumbFetcher's video fetcher
 * only for a valid size and a target frame of -1, and null in every other case.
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

import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import java.io.InputStream;

/**
 * Loads an {@link java.io.InputStream} from a local {@link android.net.Uri}.
 */
public class VideoUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Stores the application context rather than the one passed in.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri model, int width, int height, Options options) {
        Uri mediaUri = model;
        if (CommonUtils.isValidSize(width, height)) {
            Long frame = options.get(VideoDecoder.TARGET_FRAME);
            // The null check guards the unboxing in frame == -1L. A request for a specific frame,
            // such as 5000, skips the thumbnail and falls through to null.
            if (frame != null && frame == -1L) {
                return new ModelLoader.LoadData<>(new ObjectKey(mediaUri),
                        ThumbFetcher.buildVideoFetcher(context,
                                mediaUri));
            }
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        // The video test is the exact negation of the one in ImageUriLoader.handles, so one
        // media-store Uri goes to only one of the two loaders.
        return CommonUtils.isMediaStoreUri(uri)
                && uri.getPathSegments().contains("video");
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from local {@link android.net.Uri}s.
     */
    public static class VideoUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            return new VideoUriLoader(context);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }
}
