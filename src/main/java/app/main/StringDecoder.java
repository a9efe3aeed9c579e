/*
 * Sends every decode call to one shared static b_2 instance, with an empty second argument.
 */
package app.main;

import d.B.a.a.b_2;

public final class StringDecoder {
    public static final b_2 decoder = new b_2();

    public static String decode(String encoded) {
        return decoder.a(encoded, "");
    }
}
