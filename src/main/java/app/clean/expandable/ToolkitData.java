/*
 * Plain data holder for a titled group with a size and an enabled flag, plus its entries, each
 * with icon, label, size, texts and check and whitelist flags.
 */
package app.clean.expandable;

import java.util.List;

public class ToolkitData {
    public List<ToolkitEntry> entries;
    public String title;
    public long size;
    public boolean enabled;
    public static class ToolkitEntry {
        public Object icon;
        public boolean whitelisted;
        public String label;
        public long size;
        public boolean checked;
        public String detail;
        public String tag;
        public String sizeText;
    }
}
