/*
 * Keeps a broadcast receiver registered for as long as the service lives. onCreate registers an
 * InstallReceiver for one decoded action, and onDestroy unregisters it before the service is torn
 * down.
 */
package com.dalvevan.cleaner.common.install

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import app.main.StringDecoder
import install.receiver.InstallReceiver

/**
 * Desc: 在服务中动态注册安装广播接收器
 */
class InstallService : Service() {


    var installReceiver: BroadcastReceiver = InstallReceiver(this)

    private fun registerInstallReceiver() {
        val filter = IntentFilter()
        filter.addAction(StringDecoder.decode(""))
        // With a data scheme in the filter, only intents carrying data in that scheme reach the
        // receiver.
        filter.addDataScheme(DATA_SCHEME)
        registerReceiver(installReceiver, filter)
    }

    override fun onCreate() {
        super.onCreate()
        registerInstallReceiver()
    }

    override fun onDestroy() {
        unregisterReceiver(installReceiver)
        super.onDestroy()
    }

    /**
     * Binding is not supported; returning null means the service can only be started.
     */
    override fun onBind(intent: Intent?): Nothing? {
        return null
    }

    companion object {
        val ACTION_INSTALL: String = StringDecoder.decode("")
        val DATA_SCHEME: String = StringDecoder.decode("")
    }
}
