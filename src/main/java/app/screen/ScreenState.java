/*
 * One shared instance, lock, maps each activity to its Flags and creates them on first request.
 * The map is weak-keyed, so an activity's flags disappear once nothing else holds the activity.
 */
package app.screen;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * State the lock screen keeps for each of its activities (whether a finger is down).
 */
public final class ScreenState {
    public static final ScreenState lock = new ScreenState();

    /**
     * WeakHashMap is not synchronized, so calls from more than one thread need outside locking.
     */
    private final Map<Activity, Flags> flags = new WeakHashMap<>();

    public Flags flagsFor(Activity activity) {
        Flags result = flags.get(activity);
        if (result == null) {
            result = new Flags();
            flags.put(activity, result);
        }
        return result;
    }

    public static final class Flags {
        /**
         * False until setTouching(true); there is no getter in this class.
         */
        private boolean touching;

        public void setTouching(boolean touching) {
            this.touching = touching;
        }
    }
}
