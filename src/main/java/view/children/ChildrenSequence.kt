/*
 * Each iteration over this sequence starts a fresh ChildIterator over the parent's current
 * children.
 */
package view.children

import android.view.View
import android.view.ViewGroup

internal class ChildrenSequence(val parent: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> {

        return parent.iterator()
    }

}
