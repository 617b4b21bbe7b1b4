/*
 * Turns a locale string into a Locale object. A five-character string is split directly into
 * language and country. Other strings are looked up in a lazily filled table of defaults, then
 * among the JVM's available locales that have a two-letter country, and finally default to en_US.
 * getSupportedLocales exposes the table's values.
 */
package com.ibm.lwp.bpm.label;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Locale;

public class LocaleHandler {
  /**
   * Fixed map from language code, or code plus country, to a default Locale, filled by init.
   */
  private static Hashtable _localeInfo = new Hashtable();
  /**
   * Locales installed in the JVM, read once when the class loads.
   */
  private static Locale[] locale = Locale.getAvailableLocales();
  private static boolean initialized = false;
  private static void init() {
    if (!initialized) {
      // English
      _localeInfo.put("en", new Locale("en", "US"));

      _localeInfo.put("ar", new Locale("ar", "EG"));
      _localeInfo.put("cs", new Locale("cs", "CZ"));
      _localeInfo.put("da", new Locale("da", "DK"));
      _localeInfo.put("de", new Locale("de", "DE"));
      _localeInfo.put("el", new Locale("el", "GR"));
      _localeInfo.put("es", new Locale("es", "ES"));
      _localeInfo.put("fi", new Locale("fi", "FI"));
      _localeInfo.put("fr", new Locale("fr", "FR"));
      _localeInfo.put("hu", new Locale("hu", "HU"));
      _localeInfo.put("it", new Locale("it", "IT"));
      _localeInfo.put("iw", new Locale("iw", "IL"));
      _localeInfo.put("ja", new Locale("ja", "JP"));
      _localeInfo.put("ko", new Locale("ko", "KR"));
      _localeInfo.put("nl", new Locale("nl", "NL"));
      _localeInfo.put("no", new Locale("no", "NO"));
      _localeInfo.put("pl", new Locale("pl", "PL"));
      _localeInfo.put("pt", new Locale("pt", "PT"));
      // These five-character keys are never reached through getLocale, which parses such input
      // before the lookup; they only appear in getSupportedLocales.
      _localeInfo.put("pt_BR", new Locale("pt", "BR"));
      _localeInfo.put("ru", new Locale("ru", "RU"));
      _localeInfo.put("sv", new Locale("sv", "SE"));
      _localeInfo.put("tr", new Locale("tr", "TR"));
      _localeInfo.put("zh", new Locale("zh", "CN"));
      _localeInfo.put("zh_TW", new Locale("zh", "TW"));
      initialized = true;      
    }
  }

  public static Locale getLocale(String loc) {

    // loc must not be null. Character 2 is skipped without being checked, so "pt-BR" is parsed the
    // same way as "pt_BR".
    if (loc.length() == 5) {
      //2 digit language code, underscore and 2 digit country code
      String language = loc.substring(0, 2);
      String country  = loc.substring(3, 5);
      return (new Locale(language, country));
    }

    init();
    if (_localeInfo.containsKey(loc)) {
      return (Locale) _localeInfo.get(loc);
    }

    // check for 2-letter code support
    for (int i = 0; i < locale.length; i++) {
      if (loc.equals(locale[i].getLanguage())) {
        if (locale[i].getCountry().length() == 2) {
          return locale[i];
        }
      }
    }

    return new Locale("en", "US");
  }

  public static Collection getSupportedLocales() {
    init();

    // Returns a view backed by the table rather than a copy.
    return _localeInfo.values();
  }

}
