package app.ui.timer;

/**
 * Listener for {@link CountdownTimer} events
 *
 */
public interface CountdownListener {
    /**
     * Callback that is called on every timer interval
     *
     * @param timeDifference remaining time
     */
    void onTick(long timeDifference);

    /**
     * Callback that is called on timer finish
     */
    void onFinish();
}
