// Stand-in for the portal server's string helpers (com.ibm.wps.util.StringUtils).
package com.ibm.wps.util;

public final class StringUtils {

    public static final String lineSeparator = System.getProperty("line.separator", "\n");

    private StringUtils() {
    }

    /** Replaces every occurrence of what in s by with. */
    public static String replace(String s, String what, String with) {
        if (s == null || what == null || what.length() == 0) {
            return s;
        }
        StringBuffer result = new StringBuffer();
        int from = 0;
        for (int at = s.indexOf(what); at != -1; at = s.indexOf(what, from)) {
            result.append(s.substring(from, at)).append(with);
            from = at + what.length();
        }
        return result.append(s.substring(from)).toString();
    }

    /** Index of the first character at or after start that is one of chars; s.length() if none. */
    public static int findOccurence(String s, String chars, int start) {
        int i = Math.max(start, 0);
        while (i < s.length() && chars.indexOf(s.charAt(i)) == -1) {
            i++;
        }
        return i;
    }

    /** Index of the first character at or after start that is none of chars; s.length() if none. */
    public static int skipOccurences(String s, String chars, int start) {
        int i = Math.max(start, 0);
        while (i < s.length() && chars.indexOf(s.charAt(i)) != -1) {
            i++;
        }
        return i;
    }
}
