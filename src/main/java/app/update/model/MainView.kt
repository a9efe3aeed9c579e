/*
 * Marks the main screen's view type; it adds nothing to what a presenter view declares.
 */
package app.update.model

interface MainView : PresenterView
