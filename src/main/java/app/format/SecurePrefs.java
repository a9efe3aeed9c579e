/*
 * Wraps an EncryptedSharedPreferences file behind a lazily created singleton, using a master key
 * from MasterKeys, AES-256 SIV for keys and AES-256 GCM for values. getInstance must run before
 * getString, which reads through the shared static prefs.
 */
package app.format;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.util.Log;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import app.main.StringDecoder;

import java.io.IOException;
import java.security.GeneralSecurityException;

public class SecurePrefs {
    public static Context appContext;

    public static SharedPreferences prefs;

    public static SecurePrefs instance;

    public static SecurePrefs getInstance(Context paramContext) {
        SecurePrefs securePrefs;
        if (instance == null) {
            // Only the first caller's context is stored; arguments to later calls are ignored.
            appContext = paramContext;
            securePrefs = new SecurePrefs();
            KeyGenParameterSpec keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC;
            try {
                // The instance is set before the file is created, so if creation throws, the
                // instance is still returned with prefs left null.
                instance = securePrefs;
                securePrefs.prefs = EncryptedSharedPreferences.create(prefsName, MasterKeys.getOrCreate(keyGenParameterSpec), paramContext,
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
            } catch (GeneralSecurityException generalSecurityException) {
                generalSecurityException.printStackTrace();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
        }
        return instance;
    }

    public String getString(String key) {
        try {
            logWrite(key);
            // logWrite sends the key to the error log before the lookup. A missing key, or any
            // exception including a null prefs, gives an empty string.
            return logRead(prefs.getString(key, ""));
        } catch (Exception e) {
            return "";
        }
    }

    public final String logRead(String paramString) {
        // Returns its argument unchanged.
        return paramString;
    }

    public final String logWrite(String paramString) {
        Log.e(StringDecoder.decode(""), paramString);
        return paramString;
    }

    public static final String prefsName = StringDecoder.decode("");

    public static final String secondText = StringDecoder.decode("");

    public static final String thirdText = StringDecoder.decode("");
}
