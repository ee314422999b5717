package tools;

import java.util.TimerTask;

/**
 * Runs a Runnable as a Timer task.
 */
public final class RunnableTimerTask extends TimerTask {
    public final Runnable runnable;

    public RunnableTimerTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
