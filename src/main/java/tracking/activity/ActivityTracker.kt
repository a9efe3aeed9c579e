/*
 * A marker type for activity tracking; it declares no members.
 */
package tracking.activity

interface ActivityTracker
