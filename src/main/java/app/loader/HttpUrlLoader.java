package app.loader;

import c6.f_2;
import c6.l_2;
import c6.m_2;
import c6.n_2;
import c6.q_2;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

public class HttpUrlLoader implements m_2<f_2, InputStream> {
    /**
     * Reuses the timeout option key of Glide's own URL loader; 2500 is the default when options
     * leave it unset.
     */
    public static final w5.d_2<Integer> TIMEOUT =
            w5.d_2.a("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final l_2<f_2, f_2> cache;

    @Override
    public m_2.a_2<InputStream> a(f_2 model, int width, int height, w5.e_2 options) {
        // Reuse an equal URL already held in the cache, otherwise remember this one.
        f_2 url = model;
        // With no cache, each request keeps its own model instance.
        if (cache != null) {
            // Width and height are fixed at 0, so equal URLs share one entry whatever size is
            // asked for.
            l_2.b_2 key = l_2.b_2.a(model, 0, 0);
            f_2 cached = (f_2) cache.a.a(key);
            key.b();
            if (cached == null) {
                // A fresh key is built for the put rather than reusing the lookup key after b()
                // was called on it.
                l_2.b_2 newKey = l_2.b_2.a(model, 0, 0);
                cache.a.d(newKey, model);
            } else {
                url = cached;
            }
        }
        int timeout = options.c(TIMEOUT);
        return new m_2.a_2<>(url, new HttpUrlFetcher(url, timeout));
    }

    public HttpUrlLoader(l_2<f_2, f_2> cache) {
        this.cache = cache;
    }

    @Override
    public boolean b(f_2 url) {
        // Accepts every URL model.
        return true;
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class HttpUrlLoaderFactory implements n_2<f_2, InputStream> {
        /**
         * One cache per factory with capacity 500, shared by every loader it builds.
         */
        public final l_2<f_2, f_2> cache = new l_2<>(500L);

        @Override
        public m_2<f_2, InputStream> b(q_2 multiFactory) {
            return new HttpUrlLoader(cache);
        }

    }
}
