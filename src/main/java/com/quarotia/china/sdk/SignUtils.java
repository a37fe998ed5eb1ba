/*
 * Produces the MD5 hex string used to sign requests.
 */
package com.quarotia.china.sdk;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Request signing.
 */
public class SignUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of text.
     */
    public static String getMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x pads each byte to two digits and turns a negative byte such as -1 into
                // "ff", so a 16-byte digest always becomes 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure, a null text included, is printed and ends in an empty result.
            e.printStackTrace();
        }
        return "";
    }
}
