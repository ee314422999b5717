/*
 * Contract for writing a value of type T into a file under the given Options.
 */
package app.codec;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileEncoder<T> {

    boolean encode(@NonNull T data, @NonNull File file, @NonNull Options options);
}
