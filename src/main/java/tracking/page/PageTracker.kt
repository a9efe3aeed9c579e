/*
 * A marker type for page tracking; it declares no members.
 */
package tracking.page

interface PageTracker
