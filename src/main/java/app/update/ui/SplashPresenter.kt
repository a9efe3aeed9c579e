/*
 * Presenter for the splash screen, typed to SplashView; all of its behaviour comes from
 * BasePresenter.
 */
package app.update.ui

import app.update.model.SplashView

class SplashPresenter : BasePresenter<SplashView>()
