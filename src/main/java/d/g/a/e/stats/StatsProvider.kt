/*
 * Returns the shared PrefStore.instance after calling its getInstance(), whose result is
 * discarded.
 */
package d.g.a.e.stats

import app.config.PrefStore

object StatsProvider {
    fun get(): PrefStore {
        val store = PrefStore.instance
        store.getInstance()
        return store
    }
}
