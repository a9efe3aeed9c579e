// Stand-in for the analytics SDK's start-up; the app's events go to its own event facade, which
// needs no start-up.
package app.analytics.core.base.init;

import android.app.Application;

public final class AnalyticsInit {
    public static void init(Application app) {
    }
}
