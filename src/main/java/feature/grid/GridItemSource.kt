/*
 * Builds the main grid's fixed list: one header item titled with the app name and with no icon,
 * followed by seven feature tiles.
 */
package feature.grid

import app.main.DrawableIds
import app.main.StringDecoder
import app.main.StringIds
import feature.grid.model.GridItem

/** The tiles of the main grid: the title row, then one tile per feature. */
object GridItemSource {
    @JvmStatic
    fun allItems(): List<GridItem> = listOf(
        GridItem(StringDecoder.decode(""), StringDecoder.decode(""), null, StringIds.appName, 0, true),
        tile(StringIds.phone_booster, DrawableIds.ic_main_phone_booster),
        tile(StringIds.junk_clean, DrawableIds.ic_main_junk_clean),
        tile(StringIds.battery_saver, DrawableIds.ic_main_battery_saver),
        tile(StringIds.cpu_cooler, DrawableIds.ic_main_cpu_cooler),
        tile(StringIds.wifi_security2, DrawableIds.ic_main_wifi_security),
        tile(StringIds.virus_scan, DrawableIds.ic_virus_app_logo),
        tile(StringIds.privacy_clean, DrawableIds.ic_main_clipboard_privacy)
    )

    /**
     * Every tile is a non-header item with a non-null key, so it takes one column, gets spacing
     * and can be looked up by key.
     */
    private fun tile(titleRes: Int, iconRes: Int) =
        GridItem(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), titleRes, iconRes, false)
}
