// Stand-in for the attribution SDK's usage check, run after AppsFlyer starts; it reports to no server here.
package app.timer;

public final class UsageChecker {
    public static void checkUsage() {
    }
}
