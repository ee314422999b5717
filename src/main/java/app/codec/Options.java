/*
 * A map from Option to value that serves as a cache key. updateDigest feeds each set entry's key
 * bytes and value to that option's Updater, in the map's index order. Equality and hashing come
 * from the map contents. get falls back to the option's default when the option has no entry.
 */
package app.codec;

import androidx.annotation.NonNull;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/**
 * 代表一组{@link Option}的取值
 */
public final class Options implements CacheKey {

    /**
     * Glide's CachedHashCodeArrayMap keeps its hash code cached until the map changes, so
     * repeatedly hashing an unchanged Options is cheap.
     */
    public final ArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

    @Override
    public void updateDigest(@NonNull MessageDigest digest) {
        for (int i = 0; i < this.values.size(); i++) {
            final Option<?> option = this.values.keyAt(i);
            final Object value = this.values.valueAt(i);

            Option.Updater updater = option.updater;
            // key 的字节只计算一次并缓存在 Option 中
            if (option.keyBytes == null) {
                option.keyBytes = option.key.getBytes(CacheKey.CHARSET);
            }
            updater.update(option.keyBytes, value, digest);
        }
    }

    /**
     * 获取{@link Option}已设置的值, 未设置时返回其默认值
     */
    public <T> T get(@NonNull final Option<T> option) {
        // An entry explicitly set to null returns null; only an absent key yields the default,
        // e.g. with default 5 and no entry, get returns 5.
        return (this.values.indexOfKey(option) >= 0) ? (T) this.values.getOrDefault(option, null) : option.value;
    }

    public void putAll(final Options options) {
        this.values.putAll((SimpleArrayMap<Option<?>, Object>) options.values);
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return this.values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + this.values + '}';
    }
}
