/*
 * Exposes a ViewGroup's child views both as a lazy Sequence and as an index-based iterator.
 */
package view.children

import android.view.View
import android.view.ViewGroup

fun ViewGroup.children(): Sequence<View> {
    return ChildrenSequence(this)
}

fun ViewGroup.iterator(): Iterator<View> {

    return ChildIterator(this)
}
