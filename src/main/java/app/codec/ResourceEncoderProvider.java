package app.codec;

import androidx.annotation.NonNull;

import app.resource.Resource;

public interface ResourceEncoderProvider<T> extends FileEncoder<Resource<T>> {

    /**
     * Returns the strategy for the given options. The result is never null.
     */
    @NonNull
    com.bumptech.glide.load.c_2 getEncodeStrategy(@NonNull Options options);
}
