/*
 * Keeps a presenter's view through a weak reference from attach until detach, so the reference
 * alone does not keep the screen alive.
 */
package app.update.ui

import app.update.model.PresenterView
import java.lang.ref.WeakReference

/**
 * Holds the view it presents for, weakly, between attach and detach.
 */
open class BasePresenter<V : PresenterView> {
    private var viewRef: WeakReference<V>? = null

    fun attach(view: V) {
        viewRef = WeakReference(view)
    }

    fun detach() {
        viewRef?.clear()
        viewRef = null
    }

    /**
     * attachView and detachView only forward to attach and detach.
     */
    fun attachView(view: V) = attach(view)

    fun detachView() = detach()
}
