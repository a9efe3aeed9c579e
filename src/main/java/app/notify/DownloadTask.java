/*
 * Runnable for a worker thread. It calls UpdateService.downloadFile with the service's URL and the
 * apkFile path, turns the returned size into one of UpdateHandler's what codes, and sends the
 * caller's Message to the handler once.
 */
package app.notify;

import android.os.Handler;
import android.os.Message;

import com.dalvevan.cleaner.service.UpdateService;

/**
 * Downloads the update package of an {@link UpdateService} on a worker thread, then sends the
 * message that tells the handler whether the download completed or failed.
 */
public class DownloadTask implements Runnable {
    private final UpdateService service;
    private final Handler handler;
    private final Message message;

    public DownloadTask(UpdateService service, Handler handler, Message message) {
        this.service = service;
        this.handler = handler;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            long size = UpdateService.downloadFile(service, handler, service.downloadUrl, UpdateService.apkFile.getPath());
            // A size of 0 or less counts as failure, e.g. 0 bytes gives DOWNLOAD_FAILED and 1024
            // gives DOWNLOAD_COMPLETE.
            message.what = size > 0 ? UpdateHandler.DOWNLOAD_COMPLETE : UpdateHandler.DOWNLOAD_FAILED;
        } catch (Exception e) {
            // Any exception becomes DOWNLOAD_FAILED, so the handler always hears back.
            message.what = UpdateHandler.DOWNLOAD_FAILED;
        }
        // The same Message object is sent, so it must not be sent or recycled anywhere else first.
        handler.sendMessage(message);
    }
}
