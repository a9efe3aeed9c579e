package app.loan.activity

import com.dalvevan.cleaner.ui.activitys.loan.ApkActivity

object ApkTag {
    @JvmField
    val TAG: String = ApkActivity::class.java.simpleName

    @JvmStatic
    fun getTag(): String = TAG
}
