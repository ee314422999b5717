package app.request.config;

/**
 * Sets up a request before it is made.
 */
public interface ConfigCallback<T> {

    void configure(T request);

}
