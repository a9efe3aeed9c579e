// Stands in for the cloud virus-scan service's result record under its callback-side name; it is
// app.scan.engine.model.ScanItem, so the list a scan reports is the list the result screen reads.
package virusscan.model;

public class ScanItem extends app.scan.engine.model.ScanItem {
    public ScanItem(String packageName) {
        super(packageName);
    }
}
