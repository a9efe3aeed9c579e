// Stands in for the cloud virus-scan service's client. The service cannot be had, so nothing is
// uploaded and the region and timeouts have no server to apply to: the packages are scanned on a
// worker thread, each scored against the threat list shipped with the stand-in (see ScanItem),
// and every item and the end are reported to the callback on the main thread.
package app.scan.engine.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.scan.engine.model.ScanRegion;
import virusscan.callback.ScanCallback;
import virusscan.model.ScanItem;

public class ScanClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    private ScanClient(Context context) {
        this.context = context.getApplicationContext();
    }

    // The caller passes false as the last argument; the stand-in has nothing that it switches
    public void startScan(List<String> packageNames, ScanCallback callback, boolean flag) {
        cancelled = false;
        List<String> packages = new ArrayList<>(packageNames);
        PackageManager pm = context.getPackageManager();
        mainHandler.post(callback::onStart);
        new Thread(() -> {
            List<ScanItem> results = new ArrayList<>();
            for (int i = 0; i < packages.size() && !cancelled; i++) {
                ScanItem item = new ScanItem(packages.get(i));
                try {
                    item.setDisplayName(pm.getApplicationLabel(pm.getApplicationInfo(item.getPackageName(), 0)).toString());
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                results.add(item);
                int current = i + 1;
                mainHandler.post(() -> callback.onItemScanned(current, packages.size(), item));
            }
            mainHandler.post(() -> {
                if (cancelled) {
                    callback.onCancel();
                } else {
                    callback.onComplete(results);
                }
            });
        }).start();
    }

    public void cancelScan() {
        cancelled = true;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRegion(ScanRegion region) {
            return this;
        }

        public Builder setConnectTimeout(int millis) {
            return this;
        }

        public Builder setSocketTimeout(int millis) {
            return this;
        }

        public ScanClient build() {
            return new ScanClient(context);
        }
    }
}
