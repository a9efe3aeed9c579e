package app.clean.expandable;

import java.util.List;

public class ToolkitData {
    public List<ToolkitEntry> entries;
    public String title;
    public long timestamp;
    public boolean enabled;
    public static class ToolkitEntry {
        public Object payload;
        public boolean selected;
        public String label;
        public long duration;
        public boolean checked;
        public String detail;
        public String tag;
        public String iconUrl;
    }
}
