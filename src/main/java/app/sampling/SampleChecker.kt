/*
 * Decides at random whether an event is sampled, from either an integer percent or a float ratio,
 * and logs each draw under a decoded tag.
 */
package app.sampling

import app.format.Logger
import app.main.StringDecoder
import kotlin.random.Random

object SampleChecker {

    private val tag = StringDecoder.decode("") + SampleChecker::class.java.simpleName

    /**
     * Dispatches on runtime type: Int goes to the percent check, Float to the ratio check, and
     * anything else, such as a Double, is never sampled.
     */
    fun shouldSampleValue(value: Any): Boolean {
        if (value is Int) {
            return shouldSamplePercent(value)
        } else if (value is Float) {
            return shouldSampleRatio(value)
        }
        return false
    }

    /**
     * @param ratio 有效范围 0f~1f
     */
    fun shouldSampleRatio(ratio: Float): Boolean {
        if (ratio >= 1) {
            return true
        }
        val random = Random.nextInt(100)
        // Example: ratio 0.25 gives threshold 25, so draws 0 to 24 pass, a 25 in 100 chance; a
        // ratio of 0 or below never passes.
        val threshold = ratio * 100
        val canSampling = random < threshold
        Logger.logDebug(tag, StringDecoder.decode("") + canSampling + StringDecoder.decode("") + threshold + StringDecoder.decode("") + random)
        return canSampling
    }

    /**
     * @param percent 有效范围 0~100
     */
    fun shouldSamplePercent(percent: Int): Boolean {
        if (percent >= 100) {
            return true
        }
        val random = Random.nextInt(100)
        val canSampling = random < percent
        Logger.logDebug(tag, StringDecoder.decode("") + canSampling + StringDecoder.decode("") + percent + StringDecoder.decode("") + random)
        return canSampling
    }
}
