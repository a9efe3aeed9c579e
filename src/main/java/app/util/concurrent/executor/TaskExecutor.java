/*
 * Hands tasks to one static cached thread pool, which starts threads as needed and reuses idle
 * ones.
 */
package app.util.concurrent.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work on a shared background pool. */
public class TaskExecutor {
    public static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
