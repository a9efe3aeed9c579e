// Stands in for the Wi-Fi security-scan SDK's progress listener (obfuscated d.D.b.b.f_2),
// with the callbacks the app overrides.
package d.D.b.b;

public abstract class f_2 {
    public abstract void a();

    public abstract void a(int step);

    public abstract void a(int current, int total, a_2 info);

    public abstract void a(String message);

    public abstract void a(g_2 result);

    public abstract void b();
}
