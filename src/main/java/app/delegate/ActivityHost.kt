/*
 * Two-method contract that lets code close, or reach, the AppCompatActivity behind it.
 */
package app.delegate

import androidx.appcompat.app.AppCompatActivity

/**
 * An activity that a delegate can finish and reach.
 */
interface ActivityHost {
    fun finishActivity()
    fun getActivity(): AppCompatActivity
}
