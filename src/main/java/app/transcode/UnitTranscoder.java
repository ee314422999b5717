package app.transcode;

import app.codec.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A transcoder that returns the unmodified original resource with no conversions performed.
 *
 * @param <Z> The type of resource that will be "transcoded".
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * One shared instance serves every type, since transcode keeps no state and returns its
     * argument.
     */
    public static final UnitTranscoder<?> IDENTITY = new UnitTranscoder<>();

    /**
     * Returns the unmodified original resource.
     */
    @Override // app.transcode.ResourceTranscoder
    public Resource<Z> transcode(Resource<Z> resource, Options options) {
        return resource;
    }
}
