package app.loader;

import c6.f_2;
import c6.m_2;
import c6.n_2;
import c6.q_2;

import java.io.InputStream;
import java.net.URL;

/**
 * A loader for loading data from {@link URL}s.
 */
public class UrlLoader implements m_2<URL, InputStream> {
    public final m_2<f_2, InputStream> delegate;

    public UrlLoader(m_2<f_2, InputStream> concreteLoader) {
        this.delegate = concreteLoader;
    }

    @Override
    public m_2.a_2<InputStream> a(URL model, int width, int height, w5.e_2 options) {
        // Wraps the URL in f_2 and passes size and options through unchanged.
        return delegate.a(new f_2(model), width, height, options);
    }

    @Override
    public boolean b(URL uRL) {
        // Accepts every URL; whether it loads depends on the delegate.
        return true;
    }

    /**
     * Factory for loading {@link InputStream}s from {@link URL}s.
     */
    public static class UrlLoaderFactory implements n_2<URL, InputStream> {

        @Override
        public m_2<URL, InputStream> b(q_2 multiFactory) {
            // The delegate is whichever loader the multi-factory builds for f_2 to InputStream.
            return new UrlLoader(multiFactory.b(f_2.class, InputStream.class));
        }

    }
}
