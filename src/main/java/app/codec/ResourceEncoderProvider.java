/*
 * A FileEncoder of Glide Resource values that also reports which Glide EncodeStrategy applies
 * under the given Options.
 */
package app.codec;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoderProvider<T> extends FileEncoder<Resource<T>> {

    @NonNull
    EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
