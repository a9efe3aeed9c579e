/*
 * Provides the home page's feature card view. HomeCardView fills a two-column grid and a list from
 * the fixed CARDS and ROWS tables, then gives each item's icon and title a new id computed from
 * the item's own id. The base card class finds each feature by the ids the getter overrides
 * return, so list order, the id offsets and those getters must stay in step.
 */
package app.home.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.cleaner.home.R
import app.format.ScreenUtils
import app.model.TextSpan
import app.ui.cleaner.card.CardFactory
import app.ui.cleaner.card.CleanerBaseView
import app.ui.cleaner.card.CleanerCardView
import app.ui.cleaner.card.GridAdapter
import app.ui.cleaner.card.ListAdapter

/** Factory of the home page's feature cards: four cards in two columns, then three list rows. */
class BottomCardLayout : CardFactory() {
    override fun createCardView(context: Context): CleanerBaseView = HomeCardView(context)

    /**
     * Empty subclasses give the adapters concrete view-holder types to create in wrapViewHolder.
     */
    class CardHolder(itemView: View) : GridAdapter.GridViewHolder(itemView)

    class RowHolder(itemView: View) : ListAdapter.ListViewHolder(itemView)

    /** Each feature is drawn with its urgent background until it has run today, else its normal one. */
    class HomeCardView(context: Context) : CleanerCardView(context) {
        override fun setupCardFun() {
            // The grid gets the four CARDS and a column count of 2, which makes two rows of two.
            object : GridAdapter<TextSpan, CardHolder>(context, CARDS, 2) {
                override fun createRootView(): ViewGroup = cardFunLayout
                /**
                 * Grid items are 96 dp tall with zero width, separated by a 7 dp margin and no
                 * extra row spacing.
                 */
                override fun createItemParams(index: Int) = LinearLayout.LayoutParams(0, ScreenUtils.dp2px(96))
                override fun getRowSpacing() = 0
                override fun getItemMargin() = ScreenUtils.dp2px(7)
                override fun bindViewHolder(holder: CardHolder, index: Int) = bindItem(holder.itemView, CARDS[index])
                /**
                 * Inflating with a null parent drops the layout root's own layout_ attributes, so
                 * an item's size comes only from createItemParams. The grid and the list share
                 * this one item layout.
                 */
                override fun createItemView(): View = LayoutInflater.from(context).inflate(R.layout.cleaner_home_fun_item, null)
                override fun wrapViewHolder(itemView: View) = CardHolder(itemView)
            }
        }

        override fun setupListFun() {
            object : ListAdapter<TextSpan, RowHolder>(context, ROWS) {
                override fun createRootView(): ViewGroup = listFunLayout
                /**
                 * List rows fill the width and are 64 dp tall.
                 */
                override fun createItemParams() = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(64))
                override fun bindViewHolder(holder: RowHolder, index: Int) = bindItem(holder.itemView, ROWS[index])
                override fun createItemView(): View = LayoutInflater.from(context).inflate(R.layout.cleaner_home_fun_item, null)
                override fun wrapViewHolder(itemView: View) = RowHolder(itemView)
            }
        }

        // Title and icon take ids derived from the item's id, which the adapter has just set
        private fun bindItem(itemView: View, item: TextSpan) {
            // After this renaming, R.id.iv_icon and R.id.tv_name no longer match inside the item,
            // so each item view can be bound only once. Example: the phone-booster card, with id
            // CARD_ROOT + 1, gets icon id CARD_ROOT + 201 and title id CARD_ROOT + 101.
            itemView.findViewById<ImageView>(R.id.iv_icon).apply { setImageResource(item.iconId); id = itemView.id + ICON }
            itemView.findViewById<TextView>(R.id.tv_name).apply { setText(item.titleId); id = itemView.id + TITLE }
        }

        // When the base has no view for that feature, the layout is null and nothing changes.
        private fun look(layout: View?, urgent: Boolean) =
            layout?.setBackgroundResource(if (urgent) URGENT_BG else NORMAL_BG)

        override fun showJunkCleanUrgent() { look(junkCleanLayout, true) }
        override fun showJunkCleanNormal() { look(junkCleanLayout, false) }
        override fun showPhoneBoosterUrgent() { look(phoneBoosterLayout, true) }
        override fun showPhoneBoosterNormal() { look(phoneBoosterLayout, false) }
        override fun showVirusScanUrgent() { look(virusScanLayout, true) }
        override fun showVirusScanNormal() { look(virusScanLayout, false) }
        override fun showSaveBatteryUrgent() { look(saveBatteryLayout, true) }
        override fun showSaveBatteryNormal() { look(saveBatteryLayout, false) }
        override fun showCpuCoolerUrgent() { look(cpuCoolerLayout, true) }
        override fun showCpuCoolerNormal() { look(cpuCoolerLayout, false) }
        override fun showWifiSecurityUrgent() { look(wifiSecurityLayout, true) }
        override fun showWifiSecurityNormal() { look(wifiSecurityLayout, false) }
        override fun showClipboardPrivacyUrgent() { look(clipboardPrivacyLayout, true) }
        override fun showClipboardPrivacyNormal() { look(clipboardPrivacyLayout, false) }

        // Offsets follow list order: junk clean, phone booster, battery saver and CPU cooler are
        // CARDS[0..3], so they are CARD_ROOT + 0 to + 3, while virus scan, Wi-Fi security and
        // privacy clean are ROWS[0..2] from ROW_ROOT. Reordering either list without changing
        // these getters would point features at the wrong items.
        override fun getJunkCleanId() = CARD_ROOT
        override fun getPhoneBoosterId() = CARD_ROOT + 1
        override fun getSaveBatteryId() = CARD_ROOT + 2
        override fun getCpuCoolerId() = CARD_ROOT + 3
        override fun getVirusScanId() = ROW_ROOT
        override fun getWifiSecurityId() = ROW_ROOT + 1
        override fun getClipboardPrivacyId() = ROW_ROOT + 2
        // Each title id is the item id plus TITLE, the same sum bindItem assigns, so the base
        // finds the renamed text view. For example, virus scan's title is ROW_ROOT + 100.
        override fun getJunkCleanTvId() = junkCleanId + TITLE
        override fun getPhoneBoosterTvId() = phoneBoosterId + TITLE
        override fun getSaveBatteryTvId() = saveBatteryId + TITLE
        override fun getCpuCoolerTvId() = cpuCoolerId + TITLE
        override fun getVirusScanTvId() = virusScanId + TITLE
        override fun getWifiSecurityTvId() = wifiSecurityId + TITLE
        override fun getClipboardPrivacyTvId() = clipboardPrivacyId + TITLE
        // Icon ids add ICON in the same way; item offsets stay below 4, so no title, icon or item
        // id collides within one table.
        override fun getJunkCleanIvId() = junkCleanId + ICON
        override fun getPhoneBoosterIvId() = phoneBoosterId + ICON
        override fun getSaveBatteryIvId() = saveBatteryId + ICON
        override fun getCpuCoolerIvId() = cpuCoolerId + ICON
        override fun getVirusScanIvId() = virusScanId + ICON
        override fun getWifiSecurityIvId() = wifiSecurityId + ICON
        override fun getClipboardPrivacyIvId() = clipboardPrivacyId + ICON
        // All seven features share one urgent and one normal background, so changing URGENT_BG or
        // NORMAL_BG restyles all of them.
        override fun getUrgentJunkCleanBg() = URGENT_BG
        override fun getUrgentPhoneBoosterBg() = URGENT_BG
        override fun getUrgentSaveBatteryBg() = URGENT_BG
        override fun getUrgentCpuCoolerBg() = URGENT_BG
        override fun getUrgentVirusScanBg() = URGENT_BG
        override fun getUrgentWifiSecurityBg() = URGENT_BG
        override fun getUrgentClipboardPrivacyBg() = URGENT_BG
        override fun getNormalJunkCleanBg() = NORMAL_BG
        override fun getNormalPhoneBoosterBg() = NORMAL_BG
        override fun getNormalSaveBatteryBg() = NORMAL_BG
        override fun getNormalCpuCoolerBg() = NORMAL_BG
        override fun getNormalVirusScanBg() = NORMAL_BG
        override fun getNormalWifiSecurityBg() = NORMAL_BG
        override fun getNormalClipboardPrivacyBg() = NORMAL_BG
    }

    companion object {
        // The ids GridAdapter and ListAdapter give their items
        private val CARD_ROOT = "rl_card_view_root".hashCode()
        private val ROW_ROOT = "rl_item_root".hashCode()
        /**
         * These offsets must differ from each other, and from 0, by more than the largest item
         * index, or derived ids would overlap.
         */
        private const val TITLE = 100
        private const val ICON = 200
        private val URGENT_BG = R.color.color_FDEB98
        private val NORMAL_BG = R.color.color_FFFFFF

        /**
         * Order matters: index i here becomes id CARD_ROOT + i, which the getters above expect.
         */
        private val CARDS = listOf(
            TextSpan(R.drawable.ic_main_junk_clean, R.string.junk_clean, ""),
            TextSpan(R.drawable.ic_main_phone_booster, R.string.phone_booster, ""),
            TextSpan(R.drawable.ic_main_battery_saver, R.string.battery_saver, ""),
            TextSpan(R.drawable.ic_main_cpu_cooler, R.string.cpu_cooler, "")
        )
        /**
         * The same rule holds with ROW_ROOT: virus scan, Wi-Fi security and privacy clean sit at
         * 0, 1 and 2.
         */
        private val ROWS = listOf(
            TextSpan(R.drawable.ic_virus_app_logo, R.string.virus_scan, ""),
            TextSpan(R.drawable.ic_main_wifi_security, R.string.wifi_security2, ""),
            TextSpan(R.drawable.ic_main_clipboard_privacy, R.string.privacy_clean, "")
        )
    }
}
