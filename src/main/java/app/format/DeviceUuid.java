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
        if (uuid == null)
            synchronized (DeviceUuid.class) {
                if (uuid == null) {
                    String str;
                    SharedPreferences sp = contextWrapper.getSharedPreferences(StringDecoder.decode(""), 0);
                    String id = sp.getString(StringDecoder.decode(""), null);
                    if (id != null) {
                        uuid = UUID.fromString(id);
                    } else {
                        str = Settings.Secure.getString(contextWrapper.getContentResolver(), StringDecoder.decode(""));
                        try {
                            if (!StringUtils.isEmpty(str) && !StringDecoder.decode("").equals(str)) {
                                uuid = UUID.nameUUIDFromBytes(str.getBytes(StringDecoder.decode("")));
                            } else {
                                TelephonyManager tm = (TelephonyManager) contextWrapper.getSystemService(StringDecoder.decode(""));
                                String did = (tm != null) ? tm.getDeviceId() : null;
                                uuid = (did != null) ? UUID.nameUUIDFromBytes(did.getBytes(StringDecoder.decode(""))) : UUID.randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }
                        sp.edit().putString(StringDecoder.decode(""), uuid.toString()).commit();
                    }
                }
            }
    }

    public String getUuid() {
        if (uuid == null)
            return "";
        return uuid.toString();
    }

    public static final String firstText = StringDecoder.decode("");

    public static final String secondText = StringDecoder.decode("");
}
