/*
 * Fixed-size object pool that serialises acquire and release on a private lock, so several threads
 * can share one SimplePool.
 */
package app.util;

import androidx.core.util.Pools;

public class SyncPool<T> extends Pools.SimplePool {
    public final Object lock = new Object();

    public SyncPool(int maxPoolSize) {
        super(maxPoolSize);
    }

    @Override // androidx.core.util.Pools.SimplePool
    public boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }

    @Override // androidx.core.util.Pools.SimplePool
    public T acquire() {
        T t;
        synchronized (this.lock) {
            // acquire returns null when the pool is empty; release returns false when the pool is
            // already full.
            t = (T) super.acquire();
        }
        return t;
    }
}
