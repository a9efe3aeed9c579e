/*
 * A marker type for tip tracking; it declares no members.
 */
package tracking.tip

interface TipTracker
