/*
 * Function object that builds a new LinearLayoutManager for the result page each time it is
 * invoked.
 */
package app.boost.ui

import androidx.recyclerview.widget.LinearLayoutManager
import com.dalvevan.cleaner.ui.activitys.ResultPageActivity

class LinearLayoutManagerLazy(private val activity: ResultPageActivity) : () -> LinearLayoutManager {
    override fun invoke(): LinearLayoutManager {
        return LinearLayoutManager(activity)
    }
}
