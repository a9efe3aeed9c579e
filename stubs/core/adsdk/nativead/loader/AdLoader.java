// Stands in for a Wi-Fi security-scan SDK's loader (obfuscated core.adsdk.nativead.loader.AdLoader).
// Nothing in the app starts its scan (the screen times its own steps), so it only keeps the
// listeners it is given until it is destroyed.
package core.adsdk.nativead.loader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import d.D.b.b.f_2;

public class AdLoader {
    private final List<f_2> listeners = new ArrayList<>();

    public void addListener(f_2 listener) {
        listeners.add(listener);
    }

    public void destroy() {
        listeners.clear();
    }

    public static class AdLoaderBuilder {
        public AdLoaderBuilder(Context context) {
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
