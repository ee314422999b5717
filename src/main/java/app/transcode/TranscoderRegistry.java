/*
 * Holds transcoder entries and answers which target classes a data class can be converted to.
 */
package app.transcode;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {

    public final List<TranscoderEntry<?, ?>> entries = new ArrayList<>();

    public synchronized <Z, R> List<Class<R>> getTranscodeClasses(Class<Z> dataClass, Class<R> transcodedClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();

        /* Allow same type to map to itself anyway. */
        // 允许同类型映射自身
        if (transcodedClass.isAssignableFrom(dataClass)) {
            // A data class that is already assignable to the target needs no transcoder, so the
            // target is returned alone without scanning the entries.
            transcodeClasses.add(transcodedClass);
            return transcodeClasses;
        }

        for (TranscoderEntry<?, ?> entry : entries) {
            // The target is added once for each matching entry, so two matches give it twice, and
            // an empty list means there is no route.
            if (entry.isMatch(dataClass, transcodedClass))
                transcodeClasses.add(transcodedClass);
        }

        return transcodeClasses;
    }

    public static final class TranscoderEntry<Z, R> {

        public final Class<Z> dataClass;

        public final Class<R> transcodedClass;

        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodedClass = transcodedClass;
            this.transcoder = transcoder;
        }

        /**
         * An entry matches when it accepts the requested data type or a supertype of it and its
         * output is assignable to the requested target; for example, an entry from Object to
         * String matches a request from Bitmap to CharSequence.
         */
        public boolean isMatch(Class<?> dataClass, Class<?> transcodedClass) {
            return this.dataClass.isAssignableFrom(dataClass) && transcodedClass.isAssignableFrom(this.transcodedClass);
        }
    }
}
