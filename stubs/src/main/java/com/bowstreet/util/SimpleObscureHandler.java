// Stand-in for the portlet factory's com.bowstreet.util.SimpleObscureHandler: obscures a secret (a password for a
// settings file) reversibly. Each UTF-8 byte is XORed with a fixed key, repeated, and the result is written in
// Base64; the same steps backwards give the text again. It hides a value from a reader; it is not encryption.
package com.bowstreet.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public class SimpleObscureHandler {

    private static final byte[] KEY = "obscure".getBytes(StandardCharsets.US_ASCII);

    public String obscure(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] ^= KEY[i % KEY.length];
        }
        return Base64.getEncoder().encodeToString(bytes);
    }
}
