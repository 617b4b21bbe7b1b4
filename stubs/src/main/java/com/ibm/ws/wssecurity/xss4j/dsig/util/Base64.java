// Stand-in for the application server's XML security library: Base64 encoding and its layout in a
// document.
package com.ibm.ws.wssecurity.xss4j.dsig.util;

public class Base64 {

    private static final int LINE_LENGTH = 76;

    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Base64 text laid out in lines of 76 characters, each starting on a new line with the prefix and
     * the given number of spaces, and a line break after the last one.
     */
    public static String format(String base64, int indent, String lineSeparator, String prefix) {
        StringBuffer spaces = new StringBuffer();
        for (int i = 0; i < indent; i++)
            spaces.append(' ');
        StringBuffer result = new StringBuffer();
        for (int start = 0; start < base64.length(); start += LINE_LENGTH)
            result.append(lineSeparator).append(prefix).append(spaces)
                    .append(base64.substring(start, Math.min(start + LINE_LENGTH, base64.length())));
        return result.append(lineSeparator).toString();
    }
}
