/*
 * Manages access to one document-tree URI on shared storage through the Storage Access Framework.
 * requestTreePermission launches an intent for a result, persistUriPermission takes the grant from
 * a returned intent so it lasts across restarts, and hasPersistedUriPermission later checks for
 * that grant. joinPath and externalRoot build path strings.
 */
package app.format;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import app.main.StringDecoder;

import androidx.documentfile.provider.DocumentFile;

import java.util.List;

public class StorageUtils {
    public static boolean hasPersistedUriPermission(Context paramContext) {
        // Before Android 11 no persisted grant is required, so the method reports true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
            return true;
        try {
            List<UriPermission> list = paramContext.getContentResolver().getPersistedUriPermissions();
            for (UriPermission uriPermission : list) {
                // Only a read grant on exactly this URI string counts; write-only grants and other
                // URIs are ignored.
                if (uriPermission.isReadPermission() && uriPermission.getUri().toString().equals(StringDecoder.decode("")))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

    public static String joinPath(String paramString) {
        // replaceAll and split both read their arguments as regular expressions. The path is
        // rebuilt with a separator before each nonempty part, so empty pieces from leading,
        // trailing or repeated delimiters disappear.
        String[] parts = paramString.replaceAll(StringDecoder.decode(""), "").split(StringDecoder.decode(""));
        StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(""));
        for (String part : parts) {
            if (part.length() != 0) {
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(part);
            }
        }
        return stringBuilder.toString();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void requestTreePermission(Activity paramActivity, int paramInt) {
        // The tree URI is rebuilt through DocumentFile and then attached to the intent as an
        // extra.
        Uri uri = DocumentFile.fromTreeUri(paramActivity, Uri.parse(StringDecoder.decode(""))).getUri();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(195);
        intent.putExtra(StringDecoder.decode(""), uri);
        paramActivity.startActivityForResult(intent, paramInt);
    }

    public static void persistUriPermission(Context paramContext, Intent paramIntent) {
        if (paramIntent == null || paramContext == null)
            return;
        Uri uri = paramIntent.getData();
        if (uri == null)
            return;
        // Masking with 0x3 passes on only the low two flag bits of the returned intent.
        paramContext.getContentResolver().takePersistableUriPermission(uri, paramIntent.getFlags() & 0x3);
    }

    /**
     * Evaluated once, when the class is loaded.
     */
    public static String externalRoot = Environment.getExternalStorageDirectory().getPath() + StringDecoder.decode("");
}
