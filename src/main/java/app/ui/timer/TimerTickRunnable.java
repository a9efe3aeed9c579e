package app.ui.timer;

/**
 * Runnable that notifies the timer listener of the remaining time on the first run
 */
public class TimerTickRunnable implements Runnable {
    public final CountdownTask countdownTask;

    public TimerTickRunnable(CountdownTask countdownTask) {
        this.countdownTask = countdownTask;
    }

    /**
     * Starts executing the active part of the class' code.
     */
    @Override
    public void run() {
        if (CountdownTimer.getListener(countdownTask.timer) != null) {
            CountdownTimer
                    .getListener(countdownTask.timer)
                    .onTick(CountdownTimer.getRemainingTime(countdownTask.timer));
        }
    }
}
