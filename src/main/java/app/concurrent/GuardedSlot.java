/*
 * Holds one listener and runs it at most once, through execute: the first call marks the slot
 * running and busy, calls the listener outside the lock, then clears busy and wakes waiters.
 * setListener waits out that call, and once running it calls a newly set non-null listener itself.
 */
package app.concurrent;

public final class GuardedSlot {
    public Action listener;
    public boolean running;
    public boolean busy;

    public interface Action { void call(); }

    public void setListener(Action newListener) {
        synchronized (this) {
            while (busy) {
                try { wait(); } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            if (listener == newListener) return;
            listener = newListener;
            if (!running || newListener == null) return;
        }
        newListener.call();
    }

    public void execute() {
        Action target;
        synchronized (this) {
            if (running) return;
            running = true;
            busy = true;
            target = listener;
        }
        try {
            if (target != null) target.call();
        } finally {
            synchronized (this) {
                busy = false;
                notifyAll();
            }
        }
    }
}
