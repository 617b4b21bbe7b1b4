package com.ibm.lwp.bpm.label;

import java.util.Locale;

/**
 *    Value object holding the key and the locale under which
 *    a label value is cached.
 */
      
public class LabelKey implements Cloneable {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - "
         + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * Label key
    */
   private String key = null;
   /**
    * Label Locale 
    */
   private Locale locale = null;

   public String getKey() {
      return key;
   }

   public Locale getLocale() {
      return locale;
   }

   /**
    * Changing the key of a LabelKey already stored in a Hashtable changes its hash, so it can no
    * longer be found there.
    */
   public void setKey(String key) {
      this.key = key;
   }

   public void setLocale(Locale locale) {
      this.locale = locale;
   }

   /**
    * Constructor with parameters
    */
   LabelKey(String _key, Locale _locale) {
      // Package-private, so keys are built only inside this package.
      key = _key;
      locale = _locale;
   }

   /**
    * Empty Constructor
    */
   LabelKey() {
   }

   /**
    * equals
    * @return true if the passed in object is equal to this object
    */
   public boolean equals(Object o) {
      boolean isEqual = false;
      String thisKey = null;
      String oKey = null;
      Locale thisLocale = null;
      Locale oLocale = null;
      if (o instanceof LabelKey) {
         // Only the argument's locale is checked for the all-locale marker. Both keys and the
         // argument's locale must be non-null here.
         oKey = ((LabelKey) o).getKey();
         oLocale = ((LabelKey) o).getLocale();
         thisKey = this.key;
         // If object key is equal to this key
         if (oKey.equals(thisKey)) {
            // A key carrying the all-locale marker matches regardless of locale
            if (oLocale.equals(LabelUtil.getLocale(LabelManager.ALL_LOCALE)))
               isEqual = true;
            // Otherwise the locales must be equal
            else {
               thisLocale = this.locale;
               if (thisLocale.equals(oLocale)) {
                  isEqual = true;
               }
            }
         }
      }
      return isEqual;
   }

   /**
    * hashCode
    * @return Integer hash code
    */
   public int hashCode() {
      // Return key length, if key not null
      int hex = 0;
      if (key != null) {
         // Locale is left out of the hash so keys that are equal through the all-locale marker
         // share one bucket. For example, "a.b.c" hashes to 5 in every locale.
         hex = key.length();
      }
      return hex;
   }

}
