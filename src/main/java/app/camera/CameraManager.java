/*
 * Keeps one shared instance that cycles through a list of strings on a background thread named
 * camera_process. setItems hands a new list to the ProcessHandler, which stores it, resets the
 * position and starts a tick that calls rotate every ten seconds while the list is non-empty.
 * rotate moves the position forward cyclically and posts a DispatchTask to the main thread. The
 * work thread and the main thread share items, index and listeners.
 */
package app.camera;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import app.callback2.DispatchTask;

public class CameraManager {

    public static CameraManager instance;

    public List<String> items;
    public Handler workHandler;
    public Handler mainHandler;
    public HandlerThread thread;
    public AtomicInteger index;

    public List<OnItemListener> listeners;

    public CameraManager() {
        // workHandler is still null when the constructor runs, so this branch runs on every
        // construction and the worker thread is always started.
        if(this.workHandler == null) {
            this.thread = new HandlerThread("camera_process");
            this.thread.start();
            this.workHandler = new ProcessHandler(this, this.thread.getLooper());
        }

        this.mainHandler = new Handler(Looper.getMainLooper());

        this.index = new AtomicInteger();
    }

    /**
     * The instance is created lazily on the first call, inside a lock, and reused afterwards.
     */
    public static CameraManager getInstance() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null) {
                    instance = new CameraManager();
                }
            }
        }

        return instance;
    }

    public void setItems(List<String> items) {
        if(this.workHandler != null) {
            // Dropping any queued list first means only the latest list sent is applied when
            // several calls arrive before the worker runs.
            this.workHandler.removeMessages(100);
            this.workHandler.sendMessage(this.workHandler.obtainMessage(100, items));
        }
    }

    public void scheduleCheck() {
        if(this.workHandler != null) {
            // Removing the pending tick restarts the ten-second delay, so repeated calls leave a
            // single tick queued.
            this.workHandler.removeMessages(101);
            this.workHandler.sendEmptyMessageDelayed(101, 10 * 1000);
        }
    }

    public final void rotate() {
        // A negative index is the reset marker and selects position 0. Otherwise the index
        // advances and wraps: with three items, index 2 becomes 3, then 3 % 3 = 0. items must be
        // non-empty, or the modulo throws ArithmeticException.
        int rectify = index.get();
        if (rectify < 0) {
            index.set(0);
        } else {
            int next = index.addAndGet(1);
            index.set(next % this.items.size());
        }

        DispatchTask task = new DispatchTask(this);
        this.mainHandler.post(task);
    }

    public interface OnItemListener {

        void onItemSelected(String obj);
    }
}
