package com.dalvevan.cleaner.ui.activitys.appswitch

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dalvevan.cleaner.ui.widgets.applock.GestureViewGroup
import app.main.IdRes
import app.main.LayoutRes
import app.main.StringDecoder
import app.lock.appswitch.AppLockAnswerStore
import app.lock.appswitch.AppSwitchFinishListener
import app.lock.appswitch.GestureLockListener
import app.lock.appswitch.GestureRetryListener
import app.ui.base.receiver.ReceiverActivity
import java.util.HashMap
import kotlin.properties.Delegates

class AppSwitchActivity : ReceiverActivity() {

    var lockEnabled: Boolean by Delegates.notNull()
    private var attemptCount = 0

    // 缓存findViewById
    private var viewCache: HashMap<Int, View?>? = null
    private fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = HashMap()
        @Suppress("UNCHECKED_CAST")
        return viewCache!!.getOrPut(id) { findViewById<T>(id) } as? T
    }

    companion object {
        fun getAttemptCount(activity: AppSwitchActivity) = activity.attemptCount

        fun setAttemptCount(activity: AppSwitchActivity, count: Int) {
            activity.attemptCount = count
        }
    }

    override fun getLayoutId(): Int = LayoutRes.activity_app_lock

    fun showMessage(message: String) = showToast(message)

    override fun initView() {
        (findCachedView(IdRes.ivBack) as ImageView).setOnClickListener(AppSwitchFinishListener(this))

        lockEnabled = AppLockAnswerStore.isEnabled(applicationContext)
        val answerPattern: IntArray? = AppLockAnswerStore.getAnswer(applicationContext)

        if (lockEnabled && answerPattern != null) {
            findCachedView<TextView>(IdRes.tvLockHint)!!.text = StringDecoder.decode("")
            setAnswerPattern(answerPattern)
        } else {
            findCachedView<TextView>(IdRes.tvLockHint)!!.text = StringDecoder.decode("")
            initGestureListener()
        }
    }

    fun initGestureListener() {
        val gestureView =
            findCachedView<com.dalvevan.cleaner.ui.widgets.applock.GestureViewGroup>(IdRes.gestureLockViewGroup)
        gestureView!!.setGestureLockSet(true)
        gestureView.setOnGestureLockViewListener(GestureLockListener(gestureView, this))
    }

    fun setAnswerPattern(answerPattern: IntArray) {
        val gestureView =
            findCachedView<com.dalvevan.cleaner.ui.widgets.applock.GestureViewGroup>(IdRes.gestureLockViewGroup)
        gestureView!!.answer = answerPattern
        gestureView.setOnGestureLockViewListener(GestureRetryListener(gestureView, this, answerPattern))
    }
}
