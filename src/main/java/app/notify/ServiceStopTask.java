/*
 * Runnable that calls stopSelf on the service it was built with; stopSelf ends the service
 * whatever start requests it still holds.
 */
package app.notify;

import com.dalvevan.cleaner.service.UpdateService;

/**
 * Stops the {@link UpdateService} once its work is over.
 */
public class ServiceStopTask implements Runnable {
    private final UpdateService service;

    public ServiceStopTask(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {
        service.stopSelf();
    }
}
