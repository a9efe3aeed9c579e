/*
 * Runnable that ScanProgressListener posts with a delay to show one scanned item's display name in
 * the scan activity's status view.
 */
package app.boost.ui;

import com.dalvevan.cleaner.ui.activitys.VirusScanActivity;

import virusscan.model.ScanItem;

/**
 * 项目更新任务
 * 在主线程中显示单个扫描项的名称
 */
public class ItemUpdateTask implements Runnable {
    public final ScanProgressListener parent;
    public final ScanItem item;

    public ItemUpdateTask(ScanProgressListener parent, ScanItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void run() {
        // When the task runs, the activity may already be destroyed or the item may be null;
        // either case skips the update.
        if (item == null || parent.activity.isDestroyed()) {
            return;
        }
        VirusScanActivity.getStatusView(parent.activity).setText(item.getDisplayName());
    }
}
