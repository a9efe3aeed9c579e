/*
 * Executor that forwards every task to its own single background thread, so tasks run one at a
 * time in the order they were submitted.
 */
package app.main;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The executor WorkManager runs the app's work on: one background thread.
 */
public class WorkExecutor implements Executor {
    public final MainApplication app;
    /**
     * A task that blocks delays every later task. If a task throws, the pool replaces the dead
     * thread for the next task.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public WorkExecutor(MainApplication app) {
        this.app = app;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
