/*
 * A grid entry whose fields are fixed at construction apart from two flags that list code sets
 * through ListItem. type and key are what ListItem exposes, and the other fields feed the view
 * holder.
 */
package feature.grid.model;

import itemlist.model.ListItem;

/**
 * A tile of the main grid. The title row (header) spans both columns and holds the settings icon;
 * a feature tile is checked when its feature was not run today, recent when it ran minutes ago.
 */
public class GridItem implements ListItem {
    public final String type;
    public final String subType;
    /**
     * The key passed to ItemListUtils to find the item or its last-run time; it is null for the
     * header.
     */
    public final String key;
    public final int titleRes;
    public final int iconRes;
    public final boolean header;
    /**
     * Set through setChecked; when true, the holder gives the tile the highlighted background.
     */
    public boolean checked;
    /**
     * Set through setRecent; when true, the holder shows the cleaned message in place of the
     * title.
     */
    public boolean recent;

    public GridItem(String type, String subType, String key, int titleRes, int iconRes, boolean header) {
        this.type = type;
        this.subType = subType;
        this.key = key;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.header = header;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public String key() {
        return key;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void setRecent(boolean recent) {
        this.recent = recent;
    }
}
