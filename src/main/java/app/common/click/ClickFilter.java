/*
 * All callers share one debounce state (the last id and its time) for the whole process, and the
 * class lock guards it.
 */
package app.common.click;

import android.os.SystemClock;

import java.util.Objects;

/** Drops a repeated click: the same view id (or any click, for a null id) within 500 ms. */
public class ClickFilter {
    public static final long WINDOW_MS = 500L;

    public static Integer lastId;

    /**
     * Starting at minus the window means the very first call, even at clock 0, is never filtered.
     */
    public static long lastTime = -WINDOW_MS;

    public static synchronized boolean isFastClick(Integer id) {
        long now = SystemClock.elapsedRealtime();
        // no repeat when the clock has not moved or has started again (a new run of the host)
        long gap = now - lastTime;
        // A filtered click does not refresh lastTime. Example: id 7 at 1000 ms and again at 1300
        // ms gives a gap of 300, so the second click is dropped and 1000 stays. Id 8 at 1300 ms
        // passes and becomes the new last click.
        if (gap > 0 && gap < WINDOW_MS && (id == null || Objects.equals(id, lastId))) {
            return true;
        }
        lastTime = now;
        lastId = id;
        return false;
    }
}
