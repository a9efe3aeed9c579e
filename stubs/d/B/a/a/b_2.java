// Stand-in for the string-decoding library whose obfuscated name the app keeps (d.B.a.a.b_2).
// It is no working decoder: every literal of the app is hidden, and a(data, key) hands data back as it is.
package d.B.a.a;

public class b_2 {
    public String a(String data, String key) {
        return data;
    }
}
