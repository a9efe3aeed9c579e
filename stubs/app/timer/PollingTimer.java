// Stand-in for the attribution SDK's polling timer, started after AppsFlyer; it polls no server here.
package app.timer;

public class PollingTimer {
    public void start() {
    }
}
