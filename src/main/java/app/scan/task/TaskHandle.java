package app.scan.task;

/**
 * A running task of an overlay page that can be stopped.
 */
public interface TaskHandle {
    void cancel();
}
