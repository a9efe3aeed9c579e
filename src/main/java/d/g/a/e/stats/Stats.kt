/*
 * Keeps app counters and timestamps in a PrefStore under decoded key strings, along with a set of
 * in-memory tunables. The store is fetched lazily from StatsProvider. Key strings are decoded when
 * Stats is first touched, but the PrefStore is only reached by the first read or write. Counters
 * grow through incrementCounter, and the getters supply a default when a key was never written.
 */
package d.g.a.e.stats

import app.config.PrefStore
import app.main.StringDecoder

object Stats {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first accesses still call
     * StatsProvider.get() only once.
     */
    val store: PrefStore by lazy { StatsProvider.get() }

    // ===== Keys
    val KEY_B = StringDecoder.decode("")
    val KEY_C = StringDecoder.decode("")
    val KEY_D = StringDecoder.decode("")
    val KEY_E = StringDecoder.decode("")
    val KEY_F = StringDecoder.decode("")
    val KEY_G = StringDecoder.decode("")
    val KEY_H = StringDecoder.decode("")
    val KEY_I = StringDecoder.decode("")
    val KEY_J = StringDecoder.decode("")
    val KEY_K = StringDecoder.decode("")
    val KEY_L = StringDecoder.decode("")
    val KEY_M = StringDecoder.decode("")
    val KEY_N = StringDecoder.decode("")
    val KEY_O = StringDecoder.decode("")
    val KEY_P = StringDecoder.decode("")
    val KEY_Q = StringDecoder.decode("")
    val KEY_R = StringDecoder.decode("")
    val KEY_S = StringDecoder.decode("")
    val KEY_T = StringDecoder.decode("")
    val KEY_U = StringDecoder.decode("")
    val KEY_V = StringDecoder.decode("")
    val KEY_W = StringDecoder.decode("")
    val KEY_X = StringDecoder.decode("")
    val KEY_Y = StringDecoder.decode("")
    val KEY_Z = StringDecoder.decode("")
    val KEY_AA = StringDecoder.decode("")
    val KEY_AB = StringDecoder.decode("")
    val KEY_AC = StringDecoder.decode("")
    val KEY_AD = StringDecoder.decode("")
    val KEY_AE = StringDecoder.decode("")
    val KEY_AF = StringDecoder.decode("")
    val KEY_AG = StringDecoder.decode("")
    val KEY_SESSION_START = StringDecoder.decode("")
    val KEY_FIRST_SEEN = StringDecoder.decode("")
    val KEY_LAST_SEEN = StringDecoder.decode("")
    val KEY_AK = StringDecoder.decode("")
    val KEY_AL = StringDecoder.decode("")
    val KEY_AM = StringDecoder.decode("")
    val KEY_COUNT_TOTAL = StringDecoder.decode("")
    val KEY_LIMIT_DAILY = StringDecoder.decode("")
    val KEY_WINDOW_MILLIS = StringDecoder.decode("")
    val KEY_COUNT_DAILY = StringDecoder.decode("")
    val KEY_FA = StringDecoder.decode("")
    val KEY_GA = StringDecoder.decode("")
    val KEY_HA = StringDecoder.decode("")

    /**
     * These are plain in-memory vars that this file never reads from or writes to store, so each
     * process start begins from these values.
     */
    var maxEntries = 120

    var limitO = 10
    var limitP = 10
    var limitQ = 10
    var limitR = 10
    var limitS = 20
    var limitT = 20
    var limitU = 20
    var limitV = 20
    var limitW = 20

    var stepX = 1
    var stepY = 1
    var stepZ = 1
    var stepAa = 1

    /**
     * Read-modify-write with a default of 0: the first call for KEY_N stores 1, the next stores 2.
     * Keys not listed, such as KEY_C or KEY_COUNT_DAILY, fall through the when and change nothing.
     */
    fun incrementCounter(key: String) {
        when(key) {
            KEY_N -> store.putInt(KEY_N, store.getInt(KEY_N, 0) + 1)
            KEY_F -> store.putInt(KEY_F, store.getInt(KEY_F, 0) + 1)
            KEY_T -> store.putInt(KEY_T, store.getInt(KEY_T, 0) + 1)
            KEY_V -> store.putInt(KEY_V, store.getInt(KEY_V, 0) + 1)
            KEY_X -> store.putInt(KEY_X, store.getInt(KEY_X, 0) + 1)
            KEY_D -> store.putInt(KEY_D, store.getInt(KEY_D, 0) + 1)
            KEY_H -> store.putInt(KEY_H, store.getInt(KEY_H, 0) + 1)
            KEY_Z -> store.putInt(KEY_Z, store.getInt(KEY_Z, 0) + 1)
            KEY_J -> store.putInt(KEY_J, store.getInt(KEY_J, 0) + 1)
            KEY_L -> store.putInt(KEY_L, store.getInt(KEY_L, 0) + 1)
            KEY_R -> store.putInt(KEY_R, store.getInt(KEY_R, 0) + 1)
            KEY_AB -> store.putInt(KEY_AB, store.getInt(KEY_AB, 0) + 1)
            KEY_P -> store.putInt(KEY_P, store.getInt(KEY_P, 0) + 1)
            KEY_B -> store.putInt(KEY_B, store.getInt(KEY_B, 0) + 1)
        }
    }

    /**
     * The timestamp getters return 0 for a key that has never been written, so 0 can be tested as
     * unset.
     */
    fun getFirstSeen(): Long {
        return store.getLong(KEY_FIRST_SEEN, 0)
    }

    fun getLastSeen(): Long {
        return store.getLong(KEY_LAST_SEEN, 0)
    }

    fun getCountDaily(): Int {
        return store.getInt(KEY_COUNT_DAILY, 0)
    }

    /**
     * Defaults to 10 until a limit is stored.
     */
    fun getLimitDaily(): Int {
        return store.getInt(KEY_LIMIT_DAILY, 10)
    }

    fun getSessionStart(): Long {
        return store.getLong(KEY_SESSION_START, 0)
    }

    fun getCountTotal(): Int {
        return store.getInt(KEY_COUNT_TOTAL, 0)
    }

    /**
     * Stored as an Int and widened, so an unset key yields 2000L and a stored window cannot exceed
     * Int.MAX_VALUE milliseconds.
     */
    fun getWindowMillis(): Long {
        return store.getInt(KEY_WINDOW_MILLIS, 2000).toLong()
    }

    fun setLastSeen(t: Long) {
        store.putLong(KEY_LAST_SEEN, t)
    }

    /**
     * Writes the count exactly as given; passing 0 clears it. KEY_COUNT_DAILY is absent from
     * incrementCounter, so within Stats this setter is its only writer.
     */
    fun setCountDaily(c: Int) {
        store.putInt(KEY_COUNT_DAILY, c)
    }

    val TAG = Stats::class.java.simpleName
}
