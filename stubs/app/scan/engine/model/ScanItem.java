// Stands in for the cloud virus-scan service's result record: one scanned package with its score
// (8 and above is a threat), scored against the threat list shipped with the stand-in
// (src/main/resources/app/scan/engine/threats.txt), so that an item rebuilt from the cache
// gets the same verdict as a scanned one.
package app.scan.engine.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ScanItem implements Serializable {
    private static Map<String, Integer> threats;

    private final String packageName;
    private final int score;
    private String displayName;
    private int status;

    public ScanItem(String packageName) {
        this.packageName = packageName;
        Integer listed = threats().get(packageName);
        this.score = listed == null ? 0 : listed;
    }

    // Lines of "<package name> <score>"; '#' starts a comment
    private static synchronized Map<String, Integer> threats() {
        if (threats == null) {
            Map<String, Integer> list = new HashMap<>();
            try (InputStream in = ScanItem.class.getResourceAsStream("/app/scan/engine/threats.txt")) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                for (String line; (line = reader.readLine()) != null; ) {
                    String[] parts = line.replaceAll("#.*", "").trim().split("\\s+");
                    if (parts.length == 2) {
                        list.put(parts[0], Integer.parseInt(parts[1]));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            threats = list;
        }
        return threats;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getScore() {
        return score;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : packageName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
