/*
 * Reads the old preference file named through StringDecoder and exposes only its Long values as
 * entries for migration. Values of any other type are skipped.
 */
package lib.store.migrate;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import app.main.StringDecoder;
import lib.store.migrate.source.ReferrerEntries;

/**
 * Reads the key to time entries of the app's old preference file, so that they can be moved
 * into the current store.
 */
public class ReferrerReader implements ReferrerEntries {
    private final SharedPreferences oldStore;

    public ReferrerReader(Context context) {
        // The file is opened once, at construction, and getEntries reads its current contents on
        // each call.
        oldStore = context.getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }

    @Override
    public Iterable<Map.Entry<String, Long>> getEntries() {
        // A LinkedHashMap keeps the entries in the order they were copied from getAll.
        Map<String, Long> entries = new LinkedHashMap<>();
        for (Map.Entry<String, ?> entry : oldStore.getAll().entrySet()) {
            // instanceof rejects null and every non-Long type, so a time stored as an Integer,
            // such as 5, is left out.
            if (entry.getValue() instanceof Long) {
                entries.put(entry.getKey(), (Long) entry.getValue());
            }
        }
        return entries.entrySet();
    }

    @Override
    public void close() {
        // SharedPreferences hold no handle to release
    }
}
