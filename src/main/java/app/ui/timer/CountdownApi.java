/*
 * Marker interface with no methods, implemented by CountdownTimer.
 */
package app.ui.timer;

public interface CountdownApi {
}
