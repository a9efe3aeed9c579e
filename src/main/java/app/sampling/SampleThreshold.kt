/*
 * Holds one mutable process-wide threshold value, initially 50.
 */
package app.sampling

object SampleThreshold {

    var sampleThreshold = 50

}
