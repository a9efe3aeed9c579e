/*
 * Marks the splash screen's view type; it declares nothing beyond a presenter view.
 */
package app.update.model

interface SplashView : PresenterView
