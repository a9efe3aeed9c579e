// Stands in for the Wi-Fi security-scan SDK's scan result (obfuscated d.D.b.b.g_2);
// a() is its summary text.
package d.D.b.b;

public abstract class g_2 {
    public abstract String a();
}
