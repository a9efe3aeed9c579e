/*
 * Works out a device UUID once per process, caches it in a static field and stores it in
 * SharedPreferences so later launches reuse it. Constructing an instance does the lookup, and
 * getUuid then reads the cached value.
 */
package app.format;

import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.main.MainApplication;
import app.main.StringDecoder;

import com.blankj.utilcode.util.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceUuid {
    public static UUID uuid;

    public DeviceUuid() {
        ContextWrapper contextWrapper = MainApplication.getApplicationInstance();
        // Double-checked: the outer test skips locking once the value is set, and the inner test
        // stops two threads from both generating an id.
        if (uuid == null)
            synchronized (DeviceUuid.class) {
                if (uuid == null) {
                    String androidId;
                    SharedPreferences sp = contextWrapper.getSharedPreferences(StringDecoder.decode(""), 0);
                    String id = sp.getString(StringDecoder.decode(""), null);
                    if (id != null) {
                        // A stored id takes priority over every other source, and a malformed
                        // stored string makes fromString throw.
                        uuid = UUID.fromString(id);
                    } else {
                        androidId = Settings.Secure.getString(contextWrapper.getContentResolver(), StringDecoder.decode(""));
                        try {
                            // Sources are tried in order: the secure-settings id unless it is
                            // empty or equals one excluded value, then the telephony device id,
                            // then a random UUID. The first two are hashed into name-based UUIDs,
                            // so the same input always yields the same UUID.
                            if (!StringUtils.isEmpty(androidId) && !StringDecoder.decode("").equals(androidId)) {
                                uuid = UUID.nameUUIDFromBytes(androidId.getBytes(StringDecoder.decode("")));
                            } else {
                                TelephonyManager tm = (TelephonyManager) contextWrapper.getSystemService(StringDecoder.decode(""));
                                String deviceId = (tm != null) ? tm.getDeviceId() : null;
                                uuid = (deviceId != null) ? UUID.nameUUIDFromBytes(deviceId.getBytes(StringDecoder.decode(""))) : UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        // commit writes synchronously, so the id is on disk before the constructor
                        // returns.
                        sp.edit().putString(StringDecoder.decode(""), uuid.toString()).commit();
                    }
                }
            }
    }

    public String getUuid() {
        // Returns an empty string only when no construction has set the shared value.
        if (uuid == null)
            return "";
        return uuid.toString();
    }

    public static final String firstText = StringDecoder.decode("");

    public static final String secondText = StringDecoder.decode("");
}
