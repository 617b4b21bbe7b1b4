package com.ibm.lwp.bpm.label;

import com.ibm.lwp.bpm.cmd.QueryBPMLabelCommand;
import com.ibm.lwp.bpm.cmd.UpdateBPMLabelCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.label.exception.UpdateLabelException;
import com.ibm.lwp.bpm.objects.BPMLabel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

/**
 * Singleton cache of label values keyed by key and locale. Lookups try the requested locale, then
 * en_US, then an optional resource bundle, and finally return "???".
 */
public class LabelManager {
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - "
         + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or " + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

   /**
    * Locale string of the marker that matches every locale
    */
   public static String ALL_LOCALE = "xx_xx"; //$NON-NLS-1$

   /**
    * Default locale
    */
   private static Locale DEFAULT_LOCALE = Locale.US;

   private static String UNKNOWN_VALUE = "???"; //$NON-NLS-1$

   /**
    * LabelManager singleton
    */
   private static LabelManager _manager = null;
   /**
    * Cached label values keyed by LabelKey
    */
   private Hashtable _labelList = new Hashtable(100);

   private HashMap _labelDescriptionList = new HashMap();

   private final static Logger LOGGER = LogManager.getLogManager().getLogger(LabelManager.class);

   private LabelManager() {
   }

   /**
    * Returns the singleton <code>LabelManager</code>, creating and
    * initializing it through <code>init()</code> on the first call.
    * <p> 
    * @return Retrieves singleton instance of <code>LabelManager</code> 
    */
   synchronized public static LabelManager getInstance() throws InitializeException {
      // The method is synchronized, so concurrent first calls create and initialize only one
      // instance.
      if (null == _manager) {
         _manager = new LabelManager();
         try {
            _manager.init();
            if (LOGGER.isLogging(102)) {
               LOGGER.message(102, "getInstance", LabelManagerMessages.LABEL_INIT_INFO_0, new Object[0]);//$NON-NLS-1$
            }
         } catch (InitializeException e) {
            if (LOGGER.isLogging(100)) {
               LOGGER.message(100, "getInstance", LabelManagerMessages.LABEL_INIT_ERROR_0, new Object[0], e);//$NON-NLS-1$
            }
            _manager = null;
            throw e;
         }
      }
      return _manager;
   }

   /**
    * Loads the labels returned by QueryBPMLabelCommand into the label cache
    */
   private void init() throws InitializeException {
      String methodName = "init"; //$NON-NLS-1$

      QueryBPMLabelCommand qlc = new QueryBPMLabelCommand();

      try {
         qlc.reset();
         qlc.setMode(QueryBPMLabelCommand.FIND_ALL_MODE);
         if (!qlc.isReadyToCallExecute()) {
            // Cannot execute the command because parameter data missing
            if (LOGGER.isLogging(100)) {
               LOGGER.message(100, methodName,
                     LabelManagerMessages.LABEL_COMMAND_API_ERROR_0);
            }
            // Without the command parameters, init fails, and getInstance rethrows the
            // InitializeException.
            throw new InitializeException(LabelManagerMessages.LABEL_COMMAND_API_ERROR_0);
         }
         qlc.execute();

         List labelList = qlc.getLabels();
         // add each label to the label cache
         if (labelList != null) {
            LabelKey lable_key = null;
            for (int i = 0; i < labelList.size(); i++) {
               BPMLabel bpmLabel = null;
               Object o = labelList.get(i);
               // Elements that are not BPMLabel are skipped, and a null list leaves the cache
               // empty. A later label with the same key and locale replaces the earlier value.
               if (o instanceof BPMLabel) {
                  bpmLabel = (BPMLabel) o;
                  lable_key = new LabelKey(bpmLabel.getLabel_Key(), LabelUtil.getLocale(bpmLabel
                        .getLocale()));
                  _labelList.put(lable_key, bpmLabel.getValue());
               }
            }
         }

      } catch (IndexOutOfBoundsException e) {
         if (LOGGER.isLogging(100)) {
            LOGGER.message(100, methodName, LabelManagerMessages.LABEL_INIT_ERROR_0, new Object[0], e);//$NON-NLS-1$
         }
         // IndexOutOfBoundsException is rethrown as InitializeException, the same as command
         // failures.
         throw new InitializeException(LabelManagerMessages.LABEL_INIT_ERROR_0, e);
      } catch (WBPMCommandException e) {
         if (LOGGER.isLogging(100)) {
            LOGGER.message(100, methodName, e.getMessageCode(), e);
         }
         throw new InitializeException(e.getMessageCode(), e);
      }

   }

   /**
    * Get list of displayable labels for given locale from the label cache
    * @param value text the label value must contain, ignoring case; null or blank matches all
    * @param appCode application code the label key must contain, or "All"
    * @param currentLocale locale of the labels
    * @return Displayable labels for given locale
    */
   public Vector getLabelsByValue(String value, String appCode, Locale currentLocale) {
      //Label Entry set of the label cache
      Set entrySet = null;
      //Holds current Locale
      Locale locale = null;
      //Holds key object
      Object key = null;
      //Label Entry
      Map.Entry entry = null;
      //label vector to return 
      Vector labelsToDisplay = new Vector();
      //value as lowercase to optimize computation toLowerCase() called only once 
      String lowValue = ""; //$NON-NLS-1$
      //true when no value is given, so values are not compared
      boolean noValueFilter = false;

      //Set defaults for comparison
      if (value == null || value.trim().length() == 0)
         noValueFilter = true;
      if (!noValueFilter)
         lowValue = value.toLowerCase();

      // Verify there is data and entry set
      if (!_labelList.isEmpty()) {
         entrySet = ((Hashtable) _labelList.clone()).entrySet();
         //For loop filter for displayable labels
         for (Iterator i = entrySet.iterator(); i.hasNext();) {
            //Get current entry
            entry = (Map.Entry) i.next();
            //Get key for current entry
            key = entry.getKey();

            //Value set for current label entry 
            String _value = null;
            if (key instanceof LabelKey) {
               locale = ((LabelKey) key).getLocale();
               // Only labels cached under exactly this locale are listed. currentLocale must not
               // be null.
               if (currentLocale.equals(locale)) {
                  // Get value 
                  _value = (String) entry.getValue();

                  // This is a case-insensitive substring test on the untrimmed input. "Ord"
                  // matches "Purchase order", but " ord " matches only if the label also has those
                  // spaces.
                  if (!noValueFilter && _value.toLowerCase().indexOf(lowValue) <= -1)
                     continue;

                  // appCode must not be null, and "All" is compared case-sensitively.
                  if (!appCode.equals("All")) //$NON-NLS-1$
                  {

                     // Keep only labels whose key carries the application code
                     // between its first two dots
                     if (!locationMatches(appCode, (LabelKey) key))
                        continue;
                  }
                  // Add a label to vector to return label, locale, value trio
                  labelsToDisplay.add(new LabelBean(((LabelKey) key).getKey(), locale.toString(),
                        _value));

               } //currentLocale.equals(locale) ends

            } //key instanceof LabelKey ends
         } //For loop ends
      } //if !_labelList.isEmpty()  ends
      return labelsToDisplay;
   }

   /**
    * Local routine to compare Application Code of a label key with the application code
    * to be selected in pattern [StringPrecedingAppCode].ApplicationCode.[StringFollowingAppCode]
    * 
    * Locals:
    * 	appCode(Ip) : Application code to be compared for.
    * 	labelKey(Ip) : Label object to be compared to
    */
   private static boolean locationMatches(String appCode, LabelKey labelKey) {
      boolean appCodeMatches = false;
      String key_str = labelKey.getKey();
      // Match App Codes in label keys key_str-Pattern [StringPrecedingAppCode].ApplicationCode.[StringFollowingAppCode]
      int start = key_str.indexOf(".") + 1; //$NON-NLS-1$
      int end = key_str.indexOf(".", start); //$NON-NLS-1$
      // For "bpm.app1.title", start is 4 and end is 8, so "app1" is compared. The key needs a
      // second dot; otherwise end is -1 and substring throws StringIndexOutOfBoundsException.
      if (appCode.equals(key_str.substring(start, end)))
         appCodeMatches = true;
      return appCodeMatches;

   }

   /**
    * Get label for the given key
    * @param key label key
    * @param currentLocale locale of the label
    * @param bundle resource bundle used when the label is not cached, may be null
    * @return label for key
    */
   public String getLabelByKey(String key, Locale currentLocale, ResourceBundle bundle) {

      //Holds key object
      LabelKey key_obj = null;
      //Holds value object
      Object val_obj = null;
      //Holds value string 
      String value = null;
      //Holds the keys of a resource (to find a label through case insensitive search)
      Enumeration resKeys = null;

      //Without a country, resolve the full locale for the language.
      if (currentLocale.getCountry().equals("")) { //$NON-NLS-1$
         // A language-only locale such as "de" is looked up under the locale LocaleHandler returns
         // for that language.
         currentLocale = LocaleHandler.getLocale(currentLocale.getLanguage());
      }

      key_obj = new LabelKey(key, currentLocale);
      // Get value for label for current locale
      if (_labelList.containsKey(key_obj)) {
         val_obj = _labelList.get(key_obj);
         value = val_obj.toString();
         //Check if _labelList contains the value
         if (value != null && !value.equals("") && value.length() > 0) //$NON-NLS-1$
            return value;
      }
      //Label was not found for current locale, try to get for en_US locale
      Locale enUSLocale = new Locale("en", "US"); //$NON-NLS-1$ //$NON-NLS-2$
      // key_obj now holds en_US, but the bundle lookups below use only its key string.
      key_obj = new LabelKey(key, enUSLocale);
      if (_labelList.containsKey(key_obj)) {
         val_obj = _labelList.get(key_obj);
         value = val_obj.toString();
         //Check if _labelList contains the value
         if (value != null && !value.equals("") && value.length() > 0) //$NON-NLS-1$
            return value;
      }

      if (bundle != null) {
         try {
            //Get value for label from the bundle
            value = bundle.getString(key_obj.getKey());
         } catch (MissingResourceException e) {
            // Fall back to a case-insensitive search over the bundle keys
            resKeys = bundle.getKeys();
            // Every value is read through getString before its key is compared. The first key
            // equal ignoring case wins.
            while (resKeys.hasMoreElements()) {
               String aKey = (String) resKeys.nextElement();
               String aVal = bundle.getString(aKey);
               if (aKey.equalsIgnoreCase(key_obj.getKey())) {
                  value = aVal;
                  break;
               }

            }
            //label must not exist, return unknown value
            if (value == null || value.equals("") || value.length() == 0) {
               // The trace is printed only when no bundle key matches, even ignoring case.
               e.printStackTrace();
               value = UNKNOWN_VALUE;
            }
         }
      }

      // This also covers a null bundle and an empty value from the bundle or cache.
      if (value == null || value.equals("") || value.length() == 0)
         value = UNKNOWN_VALUE;

      return value;

   }

   /**
    * Get label for the given key without a resource bundle fallback.
    * @param key label key
    * @param currentLocale locale of the label
    * @return label for key
    */
   public String getLabelByKey(String key, Locale currentLocale) {
      return getLabelByKey(key, currentLocale, null);

   }

   /**
    * Updates existing labels only
    */
   public void updateLabel(Locale currentLocale, String title, String value)
         throws UpdateLabelException {
      String methodName = "updateLabel"; //$NON-NLS-1$
      LabelKey key = new LabelKey(title, currentLocale);
      // Only labels already cached under this key and locale can be updated. Anything else fails
      // with LABEL_COMMAND_API_ERROR_0 before the command runs.
      if (_labelList.containsKey(key)) {
         UpdateBPMLabelCommand ulc = new UpdateBPMLabelCommand();
         ulc.reset();
         ulc.setLabel_Key(title);
         // The locale is sent in its toString form, such as "en_US".
         ulc.setLocale(currentLocale.toString());
         ulc.setValue(value);
         ulc.setMode(UpdateBPMLabelCommand.UPDATE_MODE_LABEL_KEY_AND_LOCALE);
         if (!ulc.isReadyToCallExecute()) {
            // Cannot execute the command because parameter data missing

            if (LOGGER.isLogging(100)) {
               LOGGER.message(100, methodName, LabelManagerMessages.LABEL_UPDATE_ERROR_2,
                     new Object[] { title, currentLocale.toString() }); //$NON-NLS-1$
            }
            throw new UpdateLabelException(LabelManagerMessages.LABEL_UPDATE_ERROR_2, new Object[] {
                  title, currentLocale.toString() });
         }
         // The cache changes only after the command succeeds, so a failed update keeps the old
         // value.
         try {
            ulc.execute();
            // Removing first makes the new key object the stored one. A plain put on an existing
            // key keeps the old key object and replaces only the value.
            _labelList.remove(key);
            _labelList.put(key, value);
            if (LOGGER.isLogging(102)) {
               LOGGER.message(102, methodName, LabelManagerMessages.LABEL_UPDATE_INFO_3,
                     new Object[] { title, currentLocale.toString(), value });//$NON-NLS-1$
            }
         } catch (WBPMCommandException e) {
            if (LOGGER.isLogging(100)) {
               LOGGER.message(100, methodName, e.getMessageCode(), e);
            }
            throw new UpdateLabelException(e.getMessageCode(), e);
         }
      } else {
         if (LOGGER.isLogging(100)) {
            LOGGER.message(100, methodName, LabelManagerMessages.LABEL_COMMAND_API_ERROR_0);
         }
         throw new UpdateLabelException(LabelManagerMessages.LABEL_COMMAND_API_ERROR_0);
      }
   }

   /**
    * Restore labels to default values
    * @param locale : "All locales" or locale for which labels would be restored to default values
    * @throws UpdateLabelException
    * @throws InitializeException
    */
   public void restoreLabels(String locale) throws UpdateLabelException, InitializeException {
      String methodName = "restoreLabels"; //$NON-NLS-1$

      UpdateBPMLabelCommand ulc = new UpdateBPMLabelCommand();
      ulc.reset();
      // Only the exact string "All locales" restores every locale. Any other string is sent as the
      // locale.
      if (locale.equals("All locales")) //$NON-NLS-1$
         ulc.setMode(UpdateBPMLabelCommand.UPDATE_MODE_RESTORE_ALL);
      else {
         ulc.setMode(UpdateBPMLabelCommand.UPDATE_MODE_RESTORE_LOCALE);
         ulc.setLocale(locale);
      }

      if (!ulc.isReadyToCallExecute()) {
         // Cannot execute the command because parameter data missing

         if (LOGGER.isLogging(100)) {
            LOGGER.message(100, methodName, LabelManagerMessages.LABEL_COMMAND_API_ERROR_0);
         }
         throw new UpdateLabelException(LabelManagerMessages.LABEL_COMMAND_API_ERROR_0);
      }
      try {
         ulc.execute();
         if (LOGGER.isLogging(102)) {
            if (locale.equals("All locales")) //$NON-NLS-1$
               LOGGER.message(102, methodName,
                     LabelManagerMessages.LABEL_RESTORE_DEFAULTS_ALL_INFO_0);//$NON-NLS-1$
            else
               LOGGER.message(102, methodName,
                     LabelManagerMessages.LABEL_RESTORE_DEFAULTS_FOR_LOCALE_INFO_1,
                     new Object[] { locale });//$NON-NLS-1$
         }

      } catch (WBPMCommandException e) {
         if (LOGGER.isLogging(100)) {
            LOGGER.message(100, methodName, e.getMessageCode(), e);
         }
         throw new UpdateLabelException(e.getMessageCode(), e);
      }

      // The cache is replaced only after the restore command succeeds. If the reload then fails,
      // the new cache keeps whatever init added before the failure.
      _labelList = new Hashtable(100);
      try {
         init();

      } catch (InitializeException e) {
         if (LOGGER.isLogging(100)) {
            LOGGER.message(100, "getInstance", LabelManagerMessages.LABEL_INIT_ERROR_0, new Object[0], e);//$NON-NLS-1$
         }
         throw e;
      }
   }

   /**
    * Returns the Size of the label list cached
    * @return number of cached labels
    */
   public int getLabelCount() {
      // This counts key and locale pairs, so a key cached in three locales counts three times.
      return _labelList.size();
   }
}
