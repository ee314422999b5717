/*
 * Converts a resource of one type into a resource of another, using the given options.
 */
package app.transcode;

import app.codec.Options;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceTranscoder<Z, R> {

    Resource<R> transcode(Resource<Z> data, Options options);
}
