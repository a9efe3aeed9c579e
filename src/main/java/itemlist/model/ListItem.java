/*
 * Lets the adapter utilities find items by key and mark them checked or recent without knowing
 * their class.
 */
package itemlist.model;

/** An item of an ItemListAdapter: its type, the key of its last-run time, and its two flags. */
public interface ListItem {
    String type();

    String key();

    void setChecked(boolean checked);

    void setRecent(boolean recent);
}
