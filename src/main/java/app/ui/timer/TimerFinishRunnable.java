package app.ui.timer;

/**
 * Runnable that is called by CountdownTimer on timer finish
 */
public class TimerFinishRunnable implements Runnable {
    public final CountdownTimer timer;

    public TimerFinishRunnable(CountdownTimer timer) {
        this.timer = timer;
    }

    /**
     * Starts executing the active part of the class' code.
     */
    @Override
    public void run() {
        if (CountdownTimer.getListener(timer) != null) {
            CountdownTimer.getListener(timer).onFinish();
        }
        if (CountdownTimer.getHandler(timer) != null) {
            CountdownTimer.getHandler(timer).removeCallbacksAndMessages(null);
            CountdownTimer.setHandler(timer, null);
        }
    }
}
