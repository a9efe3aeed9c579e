// Stand-in for the platform SDK the app starts once the user has agreed to the terms; the SDK is
// not part of this source and the app uses nothing it would set up.
package app.platform.init;

import android.content.Context;

public final class PlatformInit {
    public static void init(Context context) {
    }
}
