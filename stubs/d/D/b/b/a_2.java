// Stands in for the Wi-Fi security-scan SDK's progress detail (obfuscated d.D.b.b.a_2).
package d.D.b.b;

public class a_2 {
}
