/*
 * Timer task that CountdownTimer runs at its interval. The first run records a start offset and
 * posts a tick with the current remaining time. Later runs recompute the remaining time from
 * elapsed scheduled time, post an update, and finish the timer once it reaches zero or less.
 */
package app.ui.timer;

import java.util.TimerTask;

/**
 * A simple {@link TimerTask} subclass
 */
public class CountdownTask extends TimerTask {

    /**
     * Timer offset
     */
    public long startOffset = -1;

    public final CountdownTimer timer;

    public CountdownTask(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        if (startOffset < 0) {
            // Example: total 10000, remaining 10000, first scheduled at 5000 gives an offset of
            // 5000. A run scheduled at 6000 then sets the remaining time to 10000 - 1000 = 9000.
            startOffset = scheduledExecutionTime() - (CountdownTimer.getTotalTime(timer) - CountdownTimer.getRemainingTime(timer));
            if (CountdownTimer.getHandler(timer) != null) {
                CountdownTimer.getHandler(timer).post(new TimerTickRunnable(this));
            }
        } else {
            CountdownTimer.setRemainingTime(
                    timer, CountdownTimer.getTotalTime(timer) - (scheduledExecutionTime() - startOffset)
            );

            if (CountdownTimer.getHandler(timer) != null) {
                CountdownTimer.getHandler(timer).post(new TimerUpdateRunnable(this));
            }

            if (CountdownTimer.getRemainingTime(timer) <= 0) {
                timer.finish();
            }
        }
    }

}
