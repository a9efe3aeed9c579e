package app.loan.activity

import com.dalvevan.cleaner.ui.activitys.loan.TriggerActivity

object TriggerTag {
    @JvmField
    val TAG: String = TriggerActivity::class.java.simpleName

    @JvmStatic
    fun getTag(): String = TAG
}
