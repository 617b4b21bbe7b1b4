package com.ibm.lwp.bpm.label;

/**
 * Value object for one label found by LabelManager.getLabelsByValue: its key, the locale it is
 * stored under, and its text.
 */
public class LabelBean {
   private String key = null;
   private String locale = null;
   private String value = null;

   public LabelBean(String key, String locale, String value) {
      this.key = key;
      this.locale = locale;
      this.value = value;
   }

   public String getKey() {
      return key;
   }

   public String getLocale() {
      return locale;
   }

   public String getValue() {
      return value;
   }
}
