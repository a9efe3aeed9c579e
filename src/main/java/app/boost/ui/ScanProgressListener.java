/*
 * Handles virus scan callbacks for VirusScanActivity. Each scanned item moves the progress bar and
 * shows the item's name; for small scans the names are staggered through delayed ItemUpdateTask
 * posts. On error and on completion the bar is set to 100 and the result is shown only after a
 * minimum stay, measured from startTime. On completion the list passed to the constructor is also
 * serialized to JSON and stored in PrefStore.
 */
package app.boost.ui;

import com.dalvevan.cleaner.ui.activitys.VirusScanActivity;

import app.config.PrefStore;
import app.format.Logger;
import app.main.StringDecoder;

import virusscan.callback.ScanCallback;
import virusscan.model.ScanItem;
import scheduler.TaskRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描回调实现类
 * 处理病毒扫描的各种回调事件
 */
public class ScanProgressListener extends ScanCallback {
    public final VirusScanActivity activity;
    /**
     * Wall-clock milliseconds that onError and onComplete subtract from the current time to get
     * the elapsed scan duration.
     */
    public final long startTime;
    /**
     * This list is what onComplete writes to PrefStore as JSON; the list that onComplete receives
     * is the one passed to showResult.
     */
    public final List results;

    public ScanProgressListener(VirusScanActivity activity, long startTime, List results) {
        this.activity = activity;
        this.startTime = startTime;
        this.results = results;
    }

    @Override
    public void onStart() {
        Logger.logDebug(VirusScanActivity.getTag(), StringDecoder.decode(""));
    }

    @Override
    public void onItemScanned(int current, int total, ScanItem item) {
        // 更新进度
        VirusScanActivity.getProgressBar(activity).setProgress(Math.min((int) (current / (float) total * 100), 100));

        // 项目数量少时逐项延时显示名称
        if (total <= 10) {
            // Item n is shown n*500 ms after its callback, so item 4 waits 2 s even if the scan
            // has finished; ItemUpdateTask repeats the null and destroyed checks when it runs.
            VirusScanActivity.getStatusView(activity).postDelayed(new ItemUpdateTask(this, item),current * 500L);
        } else {
            // Scans with more than 10 items update the name at once, behind the same guard that
            // ItemUpdateTask uses.
            if (item == null || activity.isDestroyed()) {
                return;
            }
            VirusScanActivity.getStatusView(activity).setText(item.getDisplayName());
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        String errorInfo;
        // Codes 1 to 9 and 11 each build the message from the code placed between two decoded
        // strings; any other code, including 10, uses the code, a space and errorMessage.
        if (errorCode == 1) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 2) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 3) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 4) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 5) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 6) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 7) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 8) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 9) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else if (errorCode == 11) {
            errorInfo = StringDecoder.decode("") + errorCode + StringDecoder.decode("");
        } else {
            errorInfo = StringDecoder.decode("") + errorCode + " " + errorMessage;
        }
        Logger.logDebug(VirusScanActivity.getTag(), StringDecoder.decode("") + errorInfo);
        // An error still fills the bar and leads to the result screen, with a null list.
        VirusScanActivity.getProgressBar(activity).setProgress(100);

        // 计算应该等待的时间，保证最小停留时间
        long realDuration = System.currentTimeMillis() - startTime;
        Logger.logDebug(VirusScanActivity.getTag(), StringDecoder.decode("") + (VirusScanActivity.getMinDuration(activity) - realDuration));
        // The delay is the minimum duration minus the elapsed time, or 0 when the elapsed time
        // exceeds it. With a 3000 ms minimum and 1200 ms elapsed the result waits 1800 ms. The
        // value logged just before can be negative; this delay cannot.
        TaskRunner.runDelayed(() -> {
            // The activity may be destroyed during the wait, and then no result is shown.
            if (!activity.isDestroyed()) {
                VirusScanActivity.showResult(activity, null);
            }
        }, realDuration > VirusScanActivity.getMinDuration(activity) ? 0L : VirusScanActivity.getMinDuration(activity) - realDuration);
    }

    /**
     * A cancelled scan writes nothing and shows no result.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(List<ScanItem> results) {
        Logger.logDebug(VirusScanActivity.getTag(), StringDecoder.decode(""));
        PrefStore prefStore = PrefStore.instance;
        prefStore.getInstance();
        // This serializes the constructor's results field, not the results parameter of this
        // callback.
        prefStore.putString(StringDecoder.decode(""), VirusScanActivity.getGson(activity).toJson(this.results));
        VirusScanActivity.getProgressBar(activity).setProgress(100);

        // 计算应该等待的时间，保证最小停留时间
        long realDuration = System.currentTimeMillis() - startTime;
        Logger.logDebug(VirusScanActivity.getTag(), StringDecoder.decode("") + (VirusScanActivity.getMinDuration(activity) - realDuration));
        TaskRunner.runDelayed(() -> {
            if (!activity.isDestroyed()) {
                // The list passed to onComplete must be an ArrayList at runtime, or this cast
                // throws ClassCastException.
                VirusScanActivity.showResult(activity, (ArrayList) results);
            }
        }, realDuration > VirusScanActivity.getMinDuration(activity) ? 0L : VirusScanActivity.getMinDuration(activity) - realDuration);
    }
}
