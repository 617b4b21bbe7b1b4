// Stand-in for the portal server's locale helpers (com.ibm.wps.util.LocaleUtils).
package com.ibm.wps.util;

import java.util.Locale;

public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** Parses a locale written as language[_country[_variant]] (also with '-'). */
    public static Locale parseLocale(String s) {
        String[] parts = s.trim().split("[_-]", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
