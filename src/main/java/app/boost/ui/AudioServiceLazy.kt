/*
 * Supplies the activity's AudioManager on demand: each invoke looks up a system service by a
 * decoded name and casts the result to AudioManager.
 */
package app.boost.ui

import android.media.AudioManager
import com.dalvevan.cleaner.ui.activitys.MainActivity
import app.main.StringDecoder

class AudioServiceLazy(private val activity: MainActivity) : Function0<AudioManager> {

    override fun invoke(): AudioManager {
        // A null lookup throws NullPointerException with a decoded message; a service of another
        // type would fail the cast on the return line.
        val service = activity.getSystemService(StringDecoder.decode(""))
            ?: throw NullPointerException(StringDecoder.decode(""))

        return service as AudioManager
    }
}
