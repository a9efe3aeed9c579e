/*
 * Exposes only the tag map that a call was sent with.
 */
package app.base.net.call;

import java.util.Map;

/**
 * A network call and the tags it was sent with.
 */
public interface Call {
    Map<String, Object> getTags();
}
