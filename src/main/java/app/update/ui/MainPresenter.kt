/*
 * Presenter for the main screen, typed to MainView; all of its behaviour comes from BasePresenter.
 */
package app.update.ui

import app.update.model.MainView

class MainPresenter : BasePresenter<MainView>()
