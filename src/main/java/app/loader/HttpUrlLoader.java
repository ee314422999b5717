/*
 * Glide model loader that turns a GlideUrl into an InputStream load through HttpUrlFetcher, with a
 * timeout read from the request options. An optional cache, shared by the loaders one factory
 * builds, maps each URL to the first equal instance seen, so equal URLs reuse one object as the
 * load key.
 */
package app.loader;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

public class HttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    /**
     * Defaults to 2500 when a request sets no timeout. The key string matches Glide's own
     * HttpGlideUrlLoader timeout key.
     */
    public static final Option<Integer> TIMEOUT =
            Option.memory("com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout", 2500);

    public final ModelCache<GlideUrl, GlideUrl> cache;

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options options) {
        // Reuse an equal URL already held in the cache, otherwise remember this one.
        GlideUrl url = model;
        if (cache != null) {
            // Width and height are fixed at 0, so the cache is keyed by the URL alone whatever
            // size is requested.
            GlideUrl cached = cache.get(model, 0, 0);
            if (cached == null) {
                cache.put(model, 0, 0, model);
            } else {
                url = cached;
            }
        }
        int timeout = options.get(TIMEOUT);
        return new ModelLoader.LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    public HttpUrlLoader(ModelCache<GlideUrl, GlideUrl> cache) {
        this.cache = cache;
    }

    @Override
    public boolean handles(GlideUrl url) {
        return true;
    }

    /**
     * The default factory for {@link HttpUrlLoader}s.
     */
    public static class HttpUrlLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Each factory has one cache of up to 500 entries and hands it to every loader it builds.
         */
        public final ModelCache<GlideUrl, GlideUrl> cache = new ModelCache<>(500L);

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new HttpUrlLoader(cache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }
}
