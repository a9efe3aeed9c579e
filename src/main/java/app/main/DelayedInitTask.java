/*
 * Runnable whose run only calls MainApplication.checkInstallReferrer on whichever thread runs it;
 * the caller picks the delay and thread.
 */
package app.main;

/**
 * Runs, some seconds after the start, the work that need not slow the start down.
 */
public class DelayedInitTask implements Runnable {
    public final MainApplication app;

    public DelayedInitTask(MainApplication app) {
        this.app = app;
    }

    @Override
    public void run() {
        app.checkInstallReferrer();
    }
}
