/*
 * Prints entry, exit and free-text trace lines to standard output, each with its own prefix. It
 * prints only while the package-private static flag enable is true, and the flag starts false.
 */
package com.ibm.lwp.common.graphreport.utils;

public class SystemOutUtil {
    static boolean enable = false;

    public SystemOutUtil() {
    }

    public static void entry(String entryIdentifier) {
        if (enable)
            System.out.println("Entry --- " + entryIdentifier);
    }

    public static void exit(String exitIdentifier) {
        if (enable)
            System.out.println("Exit --- " + exitIdentifier);
    }

    public static void text(String text) {
        if (enable)
            System.out.println("######## " + text);
    }
}
