/*
 * Finds list items by key and reads a key's last-run time from CleanTimeStore.
 */
package itemlist

import app.config.CleanTimeStore
import itemlist.model.ListItem

object ItemListUtils {
    /** Position of the first item with this key, or -1. */
    @JvmStatic
    fun indexOf(items: List<ListItem>?, key: String): Int = items?.indexOfFirst { it.key() == key } ?: -1

    /** The last-run time stored under an item's key. */
    @JvmStatic
    fun lastRunTime(key: String?): Long = CleanTimeStore.getInstance().getTimeByName(key)
}
