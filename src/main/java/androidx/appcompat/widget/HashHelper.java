/*
 * Digests the whole input with MD5 and writes each of the 16 digest bytes as two hex digits,
 * giving a 32-character string.
 */
package androidx.appcompat.widget;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest as lowercase hex, used to sign requests.
 */
public class HashHelper {

    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0 to 255, so -1 prints "ff" and 10
                // prints "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
