/*
 * A source of string-to-Long entries that its user reads and then closes.
 */
package lib.store.migrate.source;

import java.util.Map;

/**
 * A store of key to time entries that can be read once and closed.
 */
public interface ReferrerEntries {
    Iterable<Map.Entry<String, Long>> getEntries();

    void close();
}
