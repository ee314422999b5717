/*
 * Cached value that is dropped only after clearCache has been called threshold times since the
 * last update.
 */
package app.camera;

import app.log.DebugLog;
import app.data.ObservableValue;

public class CountingCache<T> extends ObservableValue<T> {
    public final int threshold;
    public int count;

    // 调用次数达到 threshold 后清除缓存
    @Override
    public void clearCache() {
        DebugLog.log("CountClearCacheData", "clearCache", "调用一次清除方法", this.count);

        // With threshold 3, the first two calls only count and the third sets value to null.
        count++;

        if(count >= threshold) {
            DebugLog.log("CountClearCacheData", "clearCache", "清除缓存");

            this.value = null;

            count = 0;
        }
    }

    @Override
    public void update(T data) {
        // A null update keeps the old value but still resets the count.
        if(data != null) {
            this.value = data;
        }

        count = 0;
    }

    public CountingCache(int threshold) {
        super(7);
        this.threshold = threshold;
        this.count = 0;
    }
}
