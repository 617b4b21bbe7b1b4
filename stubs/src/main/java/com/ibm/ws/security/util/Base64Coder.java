// Stand-in for the application server's com.ibm.ws.security.util.Base64Coder: Base64 encoding of
// bytes and of UTF-8 text, handed on to java.util.Base64.
package com.ibm.ws.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class Base64Coder {

    private Base64Coder() {
    }

    public static byte[] base64Encode(byte[] data) {
        return data == null ? null : Base64.getEncoder().encode(data);
    }

    public static byte[] base64Decode(byte[] data) {
        return data == null ? null : Base64.getMimeDecoder().decode(data);
    }

    public static String base64Encode(String text) {
        return text == null ? null : new String(base64Encode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
    }

    public static String base64Decode(String text) {
        return text == null ? null : new String(base64Decode(text.getBytes(StandardCharsets.US_ASCII)), StandardCharsets.UTF_8);
    }
}
