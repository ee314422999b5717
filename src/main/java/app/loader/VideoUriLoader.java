package app.loader;

import android.content.Context;
import android.net.Uri;

import app.util2.CommonUtils;

import c6.m_2;
import c6.n_2;
import c6.q_2;

import f6.z_2;

import java.io.InputStream;

/**
 * Loads an {@link java.io.InputStream} from a local {@link android.net.Uri}.
 */
public class VideoUriLoader implements m_2<Uri, InputStream> {
    public final Context context;

    public VideoUriLoader(Context context) {
        // Keeping the application context stops the loader from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public m_2.a_2<InputStream> a(Uri model, int width, int height, w5.e_2 options) {
        Uri mediaUri = model;
        if (CommonUtils.isValidSize(width, height)) {
            // Only a frame option of exactly -1 gives a stream; a missing option or any other
            // frame falls through.
            Long frame = options.c(z_2.d);
            if (frame != null && frame == -1L) {
                return new m_2.a_2<>(new r6.d_2(mediaUri),
                        x5.a_2.c(context, mediaUri, new x5.a_2.b_2(
                                context.getContentResolver())));
            }
        }
        // Reached for an invalid size or any frame other than -1.
        return null;
    }

    @Override
    public boolean b(Uri uri) {
        // Counterpart of ImageUriLoader: only MediaStore URIs with a "video" path segment.
        return CommonUtils.isMediaStoreUri(uri)
                && uri.getPathSegments().contains("video");
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from local {@link android.net.Uri}s.
     */
    public static class VideoUriLoaderFactory implements n_2<Uri, InputStream> {
        public final Context context;

        public VideoUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public m_2<Uri, InputStream> b(q_2 factories) {
            return new VideoUriLoader(context);
        }

    }
}
