/*
 * Receives broadcasts and logs each action. For actions that start with a decoded prefix, it asks
 * TipScheduler to consider a tip, dropping repeats that arrive within a second of the last
 * accepted trigger.
 */
package app.cleaner.tips

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.format.Logger
import app.main.StringDecoder

class ActionReceiver : BroadcastReceiver() {

    /**
     * Time of the last accepted trigger; 0 means none yet, which lets the first matching broadcast
     * through.
     */
    var lastTriggerMillis: Long = 0

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + action)
        if (action?.startsWith(StringDecoder.decode("")) == true) {
            val now = System.currentTimeMillis()
            // Ignore repeated triggers within one second
            if (lastTriggerMillis != 0L && now - lastTriggerMillis <= 1000) {
                return
            }
            // Only accepted triggers move this stamp, so broadcasts at 5000, 5400, 5800 and 6200
            // ms pass only at 5000 and 6200.
            lastTriggerMillis = now
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""))
            TipScheduler.getInstance().maybeNotify(context!!, StringDecoder.decode(""), StringDecoder.decode(""), "")
        }
    }
}
