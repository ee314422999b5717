package app.util;

import solver.ObjectPool;

/**
 * acquire and release each run under lock, so concurrent calls never enter the pool's logic at the
 * same time.
 */
public class SyncPool<T> extends ObjectPool {
    public final Object lock = new Object();

    public SyncPool(int maxPoolSize) {
        super(maxPoolSize, 1);
    }

    @Override // solver.ObjectPool
    public boolean release(Object obj) {
        boolean released;
        synchronized (this.lock) {
            released = super.release(obj);
        }
        return released;
    }

    @Override // solver.ObjectPool
    public T acquire() {
        T t;
        synchronized (this.lock) {
            t = (T) super.acquire();
        }
        return t;
    }
}
