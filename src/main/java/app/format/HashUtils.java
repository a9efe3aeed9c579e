/*
 * Hashes a string with a MessageDigest and writes out each digest byte as two characters from the
 * hexDigits table. byteToHex maps one byte to its pair of digits, and bytesToHex joins them in
 * byte order.
 */
package app.format;

import app.main.StringDecoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
    public static String byteToHex(byte b) {
        // Maps the signed byte onto 0..255 so it can index hexDigits: byte -1 becomes 255, giving
        // digits 15 and 15.
        int n = b;
        if (n < 0)
            n += 256;
        int d1 = n / 16;
        int d2 = n % 16;
        return hexDigits[d1] + hexDigits[d2];
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++)
            sb.append(byteToHex(bytes[i]));
        return sb.toString();
    }

    public static String hash(String s) {
        String reStr = null;
        try {
            // If the algorithm is unavailable, this copy of the input is returned unhashed.
            reStr = new String(s);
            MessageDigest messageDigest = MessageDigest.getInstance(StringDecoder.decode(""));
            // getBytes uses the platform default charset, so non-ASCII input may hash differently
            // on devices with different defaults.
            byte[] bytes = messageDigest.digest(s.getBytes());
            reStr = bytesToHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return reStr;
    }

    /**
     * Must hold exactly 16 entries, indexed 0 to 15 by byteToHex.
     */
    public static final String[] hexDigits = new String[] { StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode("") };
}
