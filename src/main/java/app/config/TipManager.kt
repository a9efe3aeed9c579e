/*
 * Shows a non-cancelable BackGuideDialog with a rotating tip, limited to one tip per ten minutes
 * and eight per day. The last shown time, the daily count and the next tip index are stored in
 * PrefStore under three keys. Both counters reset when the last shown time is not today. Tips are
 * taken in order from the stored index, and any tip whose action CleanTimeStore already recorded
 * for today is skipped. When every tip has been done today, nothing is shown.
 */
package app.config

import android.content.Context
import android.text.TextUtils
import android.text.format.DateUtils
import app.dialog.guide.BackGuideDialog
import app.format.Logger
import app.main.StringDecoder
import app.progress.ProgressListener

object TipManager {
    private val TAG = StringDecoder.decode("")
    private val INDEX_KEY = StringDecoder.decode("")
    private val TIME_KEY = StringDecoder.decode("")
    private val COUNT_KEY = StringDecoder.decode("")
    
    private val tips = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
    
    /**
     * Returns true only when a dialog was shown. The checks run in order: interval, daily count,
     * then tip availability. The count and time are stored only after show(), so a rejected call
     * changes neither, though pickTip may already have advanced the index.
     */
    fun showTipIfDue(context: Context, listener: ProgressListener?): Boolean {
        val lastTime = getLastShownTime()
        val currentTime = System.currentTimeMillis()
        
        // At most one tip every ten minutes
        if (currentTime - lastTime < 600000) {
            return false
        }
        
        val count = getShownCount()
        // Counts 0 through 7 pass, which allows eight shows per day.
        if (count > 7) {
            return false
        }
        
        // Both getShownCount and getTipIndex read the time stored before this show, so the first
        // call of a day resets both to 0.
        val index = getTipIndex()
        val tip = pickTip(index, 0)
        
        if (TextUtils.isEmpty(tip)) {
            return false
        }
        
        BackGuideDialog(context, tip, listener).apply {
            setCancelable(false)
            show()
        }
        
        saveShownCount(count + 1)
        saveLastShownTime(System.currentTimeMillis())
        return true
    }
    
    private fun saveShownCount(count: Int) {
        PrefStore.getInstance().putInt(COUNT_KEY, count)
    }
    
    /**
     * The zeroed count is also saved. On first run the stored time is 0, which is not today, so
     * the count starts at 0.
     */
    private fun getShownCount(): Int {
        val time = getLastShownTime()
        var count = PrefStore.getInstance().getInt(COUNT_KEY, 0)
        if (!DateUtils.isToday(time)) {
            saveShownCount(0)
            count = 0
        }
        return count
    }
    
    private fun getLastShownTime(): Long {
        return PrefStore.getInstance().getLong(TIME_KEY, 0L)
    }
    
    private fun saveLastShownTime(time: Long) {
        PrefStore.getInstance().putLong(TIME_KEY, time)
    }
    
    // Picks the next tip whose action was not already done today, trying each tip at most once
    private fun pickTip(index: Int, rotation: Int): String {
        // This stops the recursion after tips.size skipped tips. With six tips, six tips already
        // done today return "".
        if (rotation >= tips.size) {
            Logger.logDebug(TAG, StringDecoder.decode(""))
            return ""
        }
        
        // An index past the end wraps around: with six tips, index 6 becomes 0.
        val currentIndex = if (index >= tips.size) 0 else index
        val action = tips[currentIndex]
        
        val lastTime = CleanTimeStore.getInstance().getTimeByName(action)
        val nextIndex = currentIndex + 1
        
        if (DateUtils.isToday(lastTime)) {
            Logger.logDebug(TAG, StringDecoder.decode("") + nextIndex + StringDecoder.decode("") + (rotation + 1))
            return pickTip(nextIndex, rotation + 1)
        }
        
        Logger.logDebug(TAG, StringDecoder.decode("") + action + StringDecoder.decode("") + nextIndex)
        // This stores the position after the chosen tip, so the next call starts there.
        // saveTipIndex wraps 6 to 0.
        saveTipIndex(nextIndex)
        return action
    }
    
    private fun getTipIndex(): Int {
        var index = PrefStore.getInstance().getInt(INDEX_KEY, 0)
        val lastTime = getLastShownTime()
        
        // A stale index, or one left from a previous day, restarts the rotation at the first tip.
        if (index >= tips.size || !DateUtils.isToday(lastTime)) {
            index = 0
        }
        
        saveTipIndex(index)
        return index
    }
    
    private fun saveTipIndex(index: Int) {
        val validIndex = if (index >= tips.size) 0 else index
        PrefStore.getInstance().putInt(INDEX_KEY, validIndex)
    }
}
