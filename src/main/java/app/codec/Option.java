/*
 * A named setting with a default value, plus an Updater that writes the setting into a
 * MessageDigest for cache keys. equals and hashCode use only the key, so an Options map holds at
 * most one value per key string, whatever the defaults or updaters. of builds an Option whose
 * updater adds nothing to the digest.
 */
package app.codec;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {

    public static final Updater<Object> NO_OP_UPDATER =
            new Updater<Object>() {
                @Override
                public void update(
                        @NonNull byte[] keyBytes,
                        @NonNull Object value,
                        @NonNull MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
    public final String key;
    public final T     value;
    public final Updater<T> updater;
    /**
     * Filled lazily by Options.updateDigest and then reused; volatile makes a filled array visible
     * to other threads, and a race only recomputes the same bytes.
     */
    public volatile byte[] keyBytes;

    public Option(@NonNull final String key, @Nullable final T value,
                  @NonNull final Updater<T> updater) {
        // Rejects null and "" alike, since TextUtils.isEmpty is true for both.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }

        this.key = key;
        this.value = value;
        this.updater = Objects.requireNonNull(updater, "Argument must not be null");
    }


    /**
     * Returns an {@link Option} for the given key and default value that uses a no-op {@link Updater}.
     */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> of(@NonNull String key, @Nullable T defaultValue) {
        return new Option<>(key, defaultValue, (Updater<T>) NO_OP_UPDATER);
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return this.key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + this.key + '\'' + '}';
    }

    public interface Updater<T> {
        /**
         * 更新
         *
         * @param keyBytes      key bytes
         * @param value         value to digest
         * @param messageDigest digest to update
         */
        void update(@NonNull byte[] keyBytes, @NonNull T value,
                    @NonNull MessageDigest messageDigest);
    }
}
