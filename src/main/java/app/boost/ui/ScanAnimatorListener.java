/*
 * When the scan animation ends, reads a JSON list of package names from PrefStore and keeps those
 * still installed as ScanItems with status 9. It passes them to VirusScanActivity.showResult, or
 * passes null when the cache is missing or empty. A cancel sets the activity's stopped flag, and
 * onAnimationEnd checks that flag first, so a cancelled animation shows no result.
 */
package app.boost.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dalvevan.cleaner.ui.activitys.VirusScanActivity;

import app.config.PrefStore;
import app.format.Logger;
import app.main.StringDecoder;

import virusscan.model.ScanItem;
import app.device.tools.apps.InstalledApps;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描动画监听器
 * 动画结束后从缓存读取结果并显示
 */
public class ScanAnimatorListener extends AnimatorListenerAdapter {
    public final VirusScanActivity activity;

    public ScanAnimatorListener(VirusScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
        Logger.logDebug(VirusScanActivity.getTag(), StringDecoder.decode(""));
        VirusScanActivity.setStopped(activity, true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Logger.logDebug(VirusScanActivity.getTag(), StringDecoder.decode(""));
        if (VirusScanActivity.isStopped(activity)) {
            return;
        }
        Gson gson = VirusScanActivity.getGson(activity);
        PrefStore prefStore = PrefStore.instance;
        prefStore.getInstance();
        // ScanCacheLoader supplies the List<String> type; Gson turns the default "" into null,
        // which the next check handles the same as an empty list.
        List<String> cacheResults = gson.fromJson(prefStore.getString(StringDecoder.decode(""), ""), new ScanCacheLoader(this).getType());

        if (cacheResults == null || cacheResults.isEmpty()) {
            VirusScanActivity.showResult(activity, null);
        } else {
            List virusDetails = new ArrayList();
            for (String e : cacheResults) {
                // Packages uninstalled since they were cached are dropped, so a cached list of
                // three names with one removed gives two items.
                if (InstalledApps.isInstalled(e)) {
                    ScanItem item = new ScanItem(e);
                    item.setStatus(9);
                    virusDetails.add(item);
                }
            }
            VirusScanActivity.showResult(activity, (ArrayList) virusDetails);
        }
    }
}
