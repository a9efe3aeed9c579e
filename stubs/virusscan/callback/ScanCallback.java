// Stands in for the cloud virus-scan service's callback; ScanClient calls it on the main thread.
package virusscan.callback;

import java.util.List;

import virusscan.model.ScanItem;

public abstract class ScanCallback {
    public abstract void onStart();

    public abstract void onItemScanned(int current, int total, ScanItem item);

    public abstract void onError(int errorCode, String errorMessage);

    public abstract void onCancel();

    public abstract void onComplete(List<ScanItem> results);
}
