package app.ui.timer;

import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownTimer implements CountdownApi {
    /**
     * Countdown timer update interval
     */
    public long interval;

    /**
     * Remaining time
     */
    public long remainingTime;
    /**
     * Total countdown time
     */
    public long totalTime;

    /**
     * Timer listener
     */
    public CountdownListener listener;

    /**
     * Java timer
     */
    public Timer timer;

    public TimerState state = TimerState.IDLE;

    /**
     * Main handler
     */
    public Handler handler;

    /**
     * Create new countdown timer
     *
     * @param totalTime total countdown time
     * @param interval  timer interval
     */
    public CountdownTimer(long totalTime, long interval) {
        setTotalTime(totalTime);
        setInterval(interval);
        this.handler = new Handler();
    }

    /**
     * Set interval time
     *
     * @param interval interval time
     */
    @Deprecated
    public void setInterval(long interval) {
        this.interval = interval;
    }

    /**
     * Set total countdown time and reset the remaining time to it
     *
     * @param totalTime total countdown time
     */
    @Deprecated
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
        this.remainingTime = this.totalTime;
    }

    /**
     * Create new timer task
     *
     * @return task instance
     */
    public TimerTask createTask() {
        return new CountdownTask(this);
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    // Accessors for internal classes
    public static CountdownListener getListener(CountdownTimer timer) {
        return timer.listener;
    }

    public static long getRemainingTime(CountdownTimer timer) {
        return timer.remainingTime;
    }

    public static long setRemainingTime(CountdownTimer timer, long time) {
        timer.remainingTime = time;
        return time;
    }

    public static long getTotalTime(CountdownTimer timer) {
        return timer.totalTime;
    }


    public static Handler getHandler(CountdownTimer timer) {
        return timer.handler;
    }

    public static Handler setHandler(CountdownTimer timer, Handler handler) {
        timer.handler = handler;
        return timer.handler;
    }

    public void start() {
        if (timer == null && state != TimerState.RUNNING) {
            if (handler == null) {
                handler = new Handler();
            }
            timer = new Timer();
            timer.scheduleAtFixedRate(createTask(), 0, interval);
            state = TimerState.RUNNING;
        }
    }

    /**
     * Finish timer
     */
    public void finish() {
        if (timer != null) {
            cancelTimer();
            remainingTime = totalTime;
            state = TimerState.IDLE;
            if (handler != null) {
                handler.post(new TimerFinishRunnable(this));
            }
        }
    }

    public final void cancelTimer() {
        timer.cancel();
        timer.purge();
        timer = null;
    }

}
