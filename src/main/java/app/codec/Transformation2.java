package app.codec;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/**
 * As a CacheKey, a transformation must also write its identity into a digest.
 */
public interface Transformation2<T> extends CacheKey {

    /**
     * 返回转换后的资源
     *
     * @param context   上下文
     * @param resource  资源
     * @param outWidth  输出宽度
     * @param outHeight 输出高度
     */
    @NonNull
    Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth,
                          int outHeight);

}
