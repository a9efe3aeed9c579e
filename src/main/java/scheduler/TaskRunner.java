/*
 * Posts tasks to a static Handler on the main looper, so they run on the main thread once the
 * delay has passed.
 */
package scheduler;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread after a delay. */
public class TaskRunner {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable task, long delayMillis) {
        handler.postDelayed(task, delayMillis);
    }
}
