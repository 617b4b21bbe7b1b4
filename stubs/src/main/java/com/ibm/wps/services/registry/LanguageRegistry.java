// Stand-in for the portal server's language registry (com.ibm.wps.services.registry.LanguageRegistry):
// one entry per language, telling whether it is written right to left.
package com.ibm.wps.services.registry;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LanguageRegistry {

    /** The right-to-left languages (Arabic, Hebrew in its old and new codes, Persian, Urdu). */
    private static final List BIDI = Arrays.asList(new String[] { "ar", "he", "iw", "fa", "ur" });

    private LanguageRegistry() {
    }

    /** The entry of the locale's language, or null for a locale without one. */
    public static Language getEntry(Locale locale) {
        if (locale == null || locale.getLanguage().length() == 0) {
            return null;
        }
        return new Language(locale.getLanguage());
    }

    public static final class Language {
        private final String language;

        Language(String language) {
            this.language = language;
        }

        public boolean isBidi() {
            return BIDI.contains(language);
        }

        public String toString() {
            return language;
        }
    }
}
