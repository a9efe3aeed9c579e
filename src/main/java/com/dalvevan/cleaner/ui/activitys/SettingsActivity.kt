/*
 * Hosts a SettingsFragment: it inflates activity_settings, and initViews adds a new fragment to
 * the container in one committed transaction.
 */
package com.dalvevan.cleaner.ui.activitys

import app.home.ui.SettingsFragment
import app.main.IdRes
import app.main.LayoutRes
import app.ui.base.receiver.ReceiverActivity

class SettingsActivity : ReceiverActivity() {

    override fun getLayoutId(): Int {
        return LayoutRes.activity_settings
    }

    override fun initViews() {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(IdRes.container, SettingsFragment())
        transaction.commit()
    }

}
