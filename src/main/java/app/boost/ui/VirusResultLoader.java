/*
 * Gson type token for List<String>, built with VirusResultActivity's UninstallReceiver; the stored
 * callback is not read in this class.
 */
package app.boost.ui;

import com.dalvevan.cleaner.ui.activitys.VirusResultActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<String> 的类型标记，用于 JSON 反序列化
 */
public class VirusResultLoader extends TypeToken<List<String>> {
    public final VirusResultActivity.UninstallReceiver callback;

    public VirusResultLoader(VirusResultActivity.UninstallReceiver callback) {
        this.callback = callback;
    }
}
