/*
 * Singleton factory that builds a new MainPresenter on every invoke call, never a cached one.
 */
package app.boost.ui

import app.update.ui.MainPresenter

object ConfigProvider : Function0<MainPresenter> {
    override fun invoke(): MainPresenter {
        return MainPresenter()
    }
}
