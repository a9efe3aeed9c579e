/*
 * Two timer states, IDLE and RUNNING, with no transition logic of their own.
 */
package app.ui.timer;

public enum TimerState {
    IDLE, RUNNING
}
