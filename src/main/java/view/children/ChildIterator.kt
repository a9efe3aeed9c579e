/*
 * Walks a ViewGroup's children by index and rereads childCount on each hasNext.
 */
package view.children

import android.view.View
import android.view.ViewGroup

internal class ChildIterator(val parent: ViewGroup) : MutableIterator<View> {

    private var index = 0

    override fun hasNext() = index < parent.childCount

    override fun next() = parent.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {

        // The pre-decrement removes the child just returned and steps back, so next yields the
        // child that shifted into that slot.
        parent.removeViewAt(--index)

    }
}
