package app.loader;

import android.content.Context;
import android.net.Uri;

import app.util2.CommonUtils;

import c6.m_2;
import c6.n_2;
import c6.q_2;

import java.io.InputStream;

/**
 * Loads an {@link java.io.InputStream} from a local {@link android.net.Uri}.
 */
public class ImageUriLoader implements m_2<Uri, InputStream> {
    public final Context context;

    public ImageUriLoader(Context context) {
        // Keeping the application context stops the loader from holding on to an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public m_2.a_2<InputStream> a(Uri model, int width, int height, w5.e_2 options) {
        Uri mediaUri = model;
        // An invalid size returns null, so no fetch is set up.
        return CommonUtils.isValidSize(width, height)
                ? new m_2.a_2<>(new r6.d_2(mediaUri),
                x5.a_2.c(context, mediaUri, new x5.a_2.a_3(
                        context.getContentResolver())))
                : null;
    }

    @Override
    public boolean b(Uri uri) {
        // Takes MediaStore URIs without a "video" path segment; VideoUriLoader claims the ones
        // with it.
        return CommonUtils.isMediaStoreUri(uri)
                && !uri.getPathSegments().contains("video");
    }

    /**
     * Factory for loading {@link java.io.InputStream}s from local {@link android.net.Uri}s.
     */
    public static class ImageUriLoaderFactory implements n_2<Uri, InputStream> {
        public final Context context;

        public ImageUriLoaderFactory(Context context) {
            // Stored as given; the loader switches to the application context.
            this.context = context;
        }

        @Override
        public m_2<Uri, InputStream> b(q_2 factories) {
            return new ImageUriLoader(context);
        }

    }
}
