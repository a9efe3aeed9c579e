/*
 * Gson type token for List<String>, used by ScanAnimatorListener to read the cached scan results;
 * the parent reference is stored but not read in this class.
 */
package app.boost.ui;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<String> 的类型标记，用于 JSON 反序列化
 */
public class ScanCacheLoader extends TypeToken<List<String>> {
    public final ScanAnimatorListener parent;

    public ScanCacheLoader(ScanAnimatorListener parent) {
        this.parent = parent;
    }
}
