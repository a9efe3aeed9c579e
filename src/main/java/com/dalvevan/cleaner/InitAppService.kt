/*
 * Runs startup work on the JobIntentService queue. start() enqueues an intent under job id 1, and
 * onHandleWork compares that intent's action with ACTION_INIT. On the first match it starts a
 * foreground service with foreground mode enabled.
 */
package com.dalvevan.cleaner

import android.content.Context
import android.content.Intent
import app.keepalive.ForegroundServiceConfig
import app.keepalive.ForegroundServiceLauncher
import app.main.StringDecoder
import androidx.core.app.JobIntentService

class InitAppService : JobIntentService() {
    private val TAG: String = InitAppService::class.java.simpleName
    /**
     * This flag is per instance, so it only blocks repeats while the same service object lives; it
     * is set after initialize returns, so a throw leaves it false.
     */
    private var initialized = false

    override fun onHandleWork(intent: Intent) {
        if (initialized) {
            return
        }
        val action = intent.action
        if (ACTION_INIT == action) {
            initialize()

            initialized = true
        }
    }

    fun initialize() {
        startForegroundService()
    }

    /**
     * Desc: 开启前台服务
     */
    fun startForegroundService() {
        val foregroundServiceConfig = ForegroundServiceConfig.builder()
        foregroundServiceConfig.setForegroundEnabled(true)
        ForegroundServiceLauncher.start(this, foregroundServiceConfig.build())
    }

    companion object {
        val ACTION_INIT = StringDecoder.decode("")

        fun start(context: Context) {
            // An IllegalStateException raised while building or enqueueing the work is printed and
            // swallowed, so callers of start never see it.
            try {
                val intent: Intent = Intent(
                    context,
                    InitAppService::class.java
                )
                    .setAction(StringDecoder.decode(""))
                enqueueWork(context, InitAppService::class.java, 1, intent)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }
}
