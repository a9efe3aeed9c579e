/*
 * Handler bound to the main looper, so handleMessage runs on the UI thread whichever thread sent
 * the message. It fetches the progress listener from the service again on every message and
 * updates the notification's RemoteViews.
 */
package app.notify;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvevan.cleaner.service.UpdateService;

import app.main.IdRes;

/**
 * Receives the download messages of an {@link UpdateService} on the main thread: progress goes
 * into its notification and listener; a finished download is installed; a failed one stops the service.
 */
public class UpdateHandler extends Handler {
    /**
     * These are the what codes DownloadTask sets. Any code other than progress or complete,
     * including an unknown one, takes the failure path.
     */
    public static final int DOWNLOAD_COMPLETE = 2;
    public static final int DOWNLOAD_PROGRESS = 3;
    public static final int DOWNLOAD_FAILED = 4;

    private final UpdateService service;

    public UpdateHandler(UpdateService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        UpdateService.ProgressCallback listener = UpdateService.getListener(service);
        if (msg.what == DOWNLOAD_PROGRESS) {
            // arg1 is a percent: the bar's maximum is 100, so an arg1 of 45 fills the bar to 45
            // percent and the text reads "45%".
            service.notificationView.setProgressBar(IdRes.notificationProgress, 100, msg.arg1, false);
            service.notificationView.setTextViewText(IdRes.notificationPercent, msg.arg1 + "%");
            // Changes to the RemoteViews appear only once the notification is posted again under
            // the same id.
            service.notificationManager.notify(service.notificationId, service.notification);
            if (listener != null) {
                listener.onProgress(msg.arg1);
            }
        } else if (msg.what == DOWNLOAD_COMPLETE) {
            // The install starts before the notification is cancelled and the listener is told.
            // Finish and failure both end with the delayed stop.
            UpdateService.installApk(service, UpdateService.apkFile);
            service.notificationManager.cancel(service.notificationId);
            if (listener != null) {
                listener.onFinished();
            }
            UpdateService.stopAfterDelay(service);
        } else {
            // On failure the listener gets no call.
            service.notificationManager.cancel(service.notificationId);
            UpdateService.stopAfterDelay(service);
        }
    }
}
