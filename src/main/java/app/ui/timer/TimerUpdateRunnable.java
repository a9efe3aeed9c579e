package app.ui.timer;

/**
 * Runnable that updates timer listener's time
 */
public class TimerUpdateRunnable implements Runnable {
    public final CountdownTask countdownTask;

    public TimerUpdateRunnable(CountdownTask countdownTask) {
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
