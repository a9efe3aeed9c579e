/*
 * Gson type token for List<String>, tied to VirusScanActivity; the activity reference is stored
 * but not used in this class.
 */
package app.boost.ui;

import com.dalvevan.cleaner.ui.activitys.VirusScanActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * List<String> 的类型标记，用于 JSON 反序列化
 */
public class VirusScanLoader extends TypeToken<List<String>> {
    public final VirusScanActivity activity;

    public VirusScanLoader(VirusScanActivity activity) {
        this.activity = activity;
    }
}
