package cache;

import java.util.concurrent.Executor;

/**
 * {@link Executor}s that run work on the main thread or directly.
 */
public final class Executors2 {
  public static final Executor MAIN_THREAD_EXECUTOR =
      new Executor() {
        @Override
        public void execute(Runnable command) {
          // Always posts, so the command runs later even when called on the main thread.
          // Glide's Util.getMainHandler() is private; postOnUiThread posts on that same handler.
          com.bumptech.glide.util.Util.postOnUiThread(command);
        }
      };

  public static final Executor DIRECT_EXECUTOR =
      new Executor() {
        @Override
        public void execute(Runnable command) {
          // Runs synchronously on the calling thread; exceptions reach the caller.
          command.run();
        }
      };
}
