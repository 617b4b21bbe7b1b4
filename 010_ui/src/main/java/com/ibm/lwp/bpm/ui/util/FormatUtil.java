/*
 * Turns objective metric values into display strings for a locale, picking the path by value type:
 * boolean, traffic-light status, plain number, currency or percentage. Numbers and currency go
 * through get10tothePower and getShortNumberFormat, which scale large values down to a unit word
 * taken from the "nls.BaseuiResources" messages. Currency formatting takes its locale from
 * getCurrencyLocale, which joins the request language with a currency code read by a
 * global-setting query, keeping the last code found in a static field as a fallback. Hebrew
 * locales get left-to-right markers before minus signs. Small helpers for locale parsing, string
 * replacement, cropping and objective lookup sit alongside.
 */
package com.ibm.lwp.bpm.ui.util;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.util.WpsIDUtil;
import com.ibm.lwp.bpm.cmd.QueryBPMGlobalSettingCommand;
import com.ibm.lwp.bpm.cmd.QueryBPMObjectiveCommand;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.label.LabelManager;
import com.ibm.lwp.bpm.label.exception.InitializeException;
import com.ibm.lwp.bpm.objects.BPMGlobalSetting;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.struts.util.MessageResources;

public class FormatUtil {

    private static final String COPYRIGHT
        = "Licensed Materials - Property of Examplesoft, 5724-S28, "
        + "\u00A9 Copyright Examplesoft Ltd. 2004 - 2007 - "
        + "All Rights reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Examplesoft Ltd.";
    
    /**
     * Message bundle for the yes/no words and the "shortNumberFormat.10theN" unit patterns used
     * below.
     */
    private static final MessageResources messageResources = MessageResources.getMessageResources("nls.BaseuiResources");
    
    private static Logger logger = LogManager.getLogManager().getLogger(FormatUtil.class);
    
    private static final String EMPTY_STRING = "";
    
    private static final String LOCALE_SEPARATOR = "_";
    
    private static final String US_COUNTRY = "US";

    private final static String ELLIPSIS = "...";

    /**
     * Last currency code that getCurrencySetting resolved; it is read only when a new query yields
     * no value, and it is shared by all callers without locking.
     */
    private static String CURRENCY_SETTING = null;

    /**
     * Fetched on the first status display; it stays null and is retried on a later call if
     * LabelManager initialization throws.
     */
    private static LabelManager _labelManager = null;
    
    /**
     * The currencyTypeGlobalSettingChanged method allows the settings cache to be updated when a change is made
     * within the UI.
     */
    public static void currencyTypeGlobalSettingChanged() {
        // Once cleared, a query that fails or finds nothing falls back to "US" instead of the
        // previously stored code.
        CURRENCY_SETTING = null;
    }

    public static String getCurrencySymbol(Locale locale) {

        // The country part of the currency locale selects the currency, so the symbol follows the
        // global setting while the language part still affects how it is written.
        Locale currencyLocale = getCurrencyLocale(locale);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(currencyLocale);
        return symbols.getCurrencySymbol();

    }
    
    /**
     * Builds "<language>_<currency code>", for example request language "de" with setting "US"
     * gives "de_US", and parses it with parseLocale; a null requestLocale fails at the first
     * toString or getLanguage call.
     */
    public static Locale getCurrencyLocale(Locale requestLocale) {

        final String METHOD_NAME = "getCurrencyLocale";

        if (logger.isLogging(111)) {

            logger.entry(111, METHOD_NAME,
                    "requestLocale = " + requestLocale.toString());

        }

        String currentLanguage = requestLocale.getLanguage();
        String currencyCode = getCurrencySetting();
        String languageCurrencyStr = currentLanguage + LOCALE_SEPARATOR + currencyCode;

        Locale currencyLocale = parseLocale(languageCurrencyStr);

        if (logger.isLogging(111)) {

            logger.exit(111, METHOD_NAME, "currencyLocale = "
                    + currencyLocale.toString());

        }

        return currencyLocale;

    }

    /**
     * Runs the CURRENCY_TYPE query on every call; the static field only seeds the result, so a
     * successful query always wins over it.
     */
    public static String getCurrencySetting() {

        final String METHOD_NAME = "getCurrencySetting";

        if (logger.isLogging(111)) {

            logger.entry(111, METHOD_NAME);

        }

        // Starts from the stored code so that a failed or empty query still returns the last known
        // value.
        String currencySetting = CURRENCY_SETTING;

        // get the formatted currency setting
        try {

            QueryBPMGlobalSettingCommand queryBPMGlobalSettingCommand = new QueryBPMGlobalSettingCommand();

            queryBPMGlobalSettingCommand.setMode(QueryBPMGlobalSettingCommand.FIND_MODE_KEY);

            queryBPMGlobalSettingCommand.setKey("CURRENCY_TYPE");

            queryBPMGlobalSettingCommand.execute();

            if (queryBPMGlobalSettingCommand.resultExist()) {

                // get the setting
                BPMGlobalSetting globalSetting = queryBPMGlobalSettingCommand
                        .getGlobalSetting();

                if (globalSetting != null) {

                    currencySetting = globalSetting.getValue();

                }

            }

        } catch (WBPMCommandException e) {

            if (logger.isLogging(100)) {

                logger.text(100, METHOD_NAME, "WBPMCommandException",
                        e);

            }

        }

        // Used when neither this query nor any earlier one produced a value.
        if (currencySetting == null) {

            currencySetting = US_COUNTRY;

        }

        // update the setting
        CURRENCY_SETTING = currencySetting;

        if (logger.isLogging(111)) {

            logger.exit(111, METHOD_NAME, currencySetting);

        }

        return currencySetting;

    }

    /**
     * Convert a locale string to a locale instance
     * 
     * @param localeString
     *            String representation of locale
     * 
     * @return Locale instance
     */
    public static Locale parseLocale(final String localeString) {
        Locale locale = null;
        try {
            String language = EMPTY_STRING;
            String country = EMPTY_STRING;
            String variant = EMPTY_STRING;
            // StringTokenizer treats consecutive separators as one and drops empty tokens, so
            // "en__X" yields language "en" and country "X"; tokens after the third are ignored,
            // and a null input throws inside the try and returns null.
            StringTokenizer tokenizer = new StringTokenizer(localeString, LOCALE_SEPARATOR);
            if (tokenizer.hasMoreTokens()) {
                language = tokenizer.nextToken();
            }
            if (tokenizer.hasMoreTokens()) {
                country = tokenizer.nextToken();
            }
            if (tokenizer.hasMoreTokens()) {
                variant = tokenizer.nextToken();
            }
            // Missing parts stay empty, so "fr" becomes a locale with language "fr" and no country
            // or variant.
            locale = new Locale(language, country, variant);
        } catch (Exception ex) {
            // Ignore the exception, and just send null
        }
        return locale;
    }

    /**
     * Gives actual versus target as a percent of target, for example actual 120 and target 100
     * give 20.0; a negative target flips the sign, so actual 50 and target -100 give -150.0.
     */
    public static double getRealPercentageDifference(double actual,
                                                     double target) {

        double difference = actual - target;
        // Division by zero is avoided by returning only the direction: actual 5 against target 0
        // gives 100.00, actual -5 gives -100.00, equal values give 0.00.
        if (target == 0) {

            if (difference == 0) {

                return 0.00;

            } else if (difference < 0) {

                return -100.00;

            } else {

                return 100.00;

            }

        } else {

            return ((difference / target) * 100.00);

        }

    }

    /**
     * Returns the largest multiple of three whose power of ten does not exceed the magnitude, for
     * example 1,234,567 steps to 3 and then 6 and stops because 1,234,567 divided by 10^9 is below
     * 1; values under 1000, and negatives by absolute value, follow the same rule and give 0 when
     * below 1000.
     */
    private static int get10tothePower(double num) {

        // need to find out which exponent of 1000 to use
        int exponent = 0;
        while (Math.abs(num) / Math.pow(10, (exponent + 3)) >= 1) {

            exponent = exponent + 3;

        }

        return exponent;

    }

    private static String getShortNumberFormat(Locale locale,
                                               int exponent,
                                               NumberFormat numberFormat,
                                               double num) {

        // Full formatted number, kept when the exponent is 0 or no unit message exists for any
        // tried exponent.
        String displayValue = numberFormat.format(num);

        if (exponent > 0) {

            String resourceGroupKey = null;
            String unitsLangString = null;

            // Tries the largest exponent first and steps down by three, so with exponent 6 it
            // looks up "shortNumberFormat.10tothe6", then "shortNumberFormat.10tothe3"; a null or
            // empty message counts as missing.
            while (exponent > 0) {

                resourceGroupKey = "shortNumberFormat." + "10tothe"
                        + String.valueOf(exponent);

                unitsLangString = messageResources.getMessage(locale,
                                                                resourceGroupKey);

                if ((unitsLangString != null) && (unitsLangString.length() > 0)) {

                    // get the number string part
                    double adjustedNum = num / Math.pow(10, exponent);

                    // The scaled value keeps the caller's fraction-digit limits, so 1,234,567 at
                    // exponent 6 becomes 1.234567 and formats as "1.23" in an English locale with
                    // two digits at most.
                    String quantityStr = numberFormat.format(adjustedNum);

                    // The formatted quantity is passed as the first message argument, so the unit
                    // pattern decides where the number and the unit word appear.
                    displayValue = messageResources.getMessage(locale,
                                                                resourceGroupKey,
                                                                quantityStr);

                    break;

                }

                exponent = exponent - 3;

            }

        }

        return displayValue;

    }

    /**
     * encodeMarkersForHebrew
     * 
     * For Hebrew locales, puts a left-to-right directional marker in front of
     * each "-" so that negative numbers are laid out correctly. Other locales
     * get the string back unchanged.
     */
    public static String encodeMarkersForHebrew(Locale locale, String str) {
        
        final String LEFT_TO_RIGHT_INVISIBLE_TEXT_DIR_MARKER = "\u200E";
      
        final String METHOD_NAME = "encodeMarkersForHebrew";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME,
                      "locale = " + locale + "; str = " + str);
        }

        // Java has used both "iw" and "he" as the language code for Hebrew, so both are checked.
        if ((locale.getLanguage().equals("iw")) 
            || (locale.getLanguage().equals("he"))) {

            // Every hyphen gets the marker, not just a leading minus, so "-1,200" becomes the
            // marker followed by "-1,200".
            str = str.replaceAll("-", LEFT_TO_RIGHT_INVISIBLE_TEXT_DIR_MARKER + "-");
        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME, str);
        }

        return str;
    }

    /**
     * Retrieve the display value of a metric for the given value type.
     */
    public static String getMetricDisplayValue(Locale locale, int value_type, double value) {

        final String METHOD_NAME = "getMetricDisplayValue";
        if (logger.isLogging(111)) {
            logger.entry(111, METHOD_NAME,
                      "locale = " + locale 
                    + "; value_type = " + value_type
                    + "; value = " + value);
        }
        
        String displayValue = null;

        // Initialize to the string version of the actual data
        displayValue = String.valueOf(value);

        if(value_type == BPMObjective.VALUE_TYPE_BOOLEAN) {
            /*
             * positive for true, <= 0 is false
             */
            if (value <= 0) { 
                // Zero and any negative value read as no; only values above zero read as yes.
                displayValue = messageResources.getMessage(locale, "boolean.no");
            } else {
                displayValue = messageResources.getMessage(locale, "boolean.yes");
            }

        } else if (value_type == BPMObjective.VALUE_TYPE_STATUS) {
            /*
             * Only 2 = Green, 1 = Yellow, 0 = Red
             */
            try {
                if(_labelManager == null) {
                    _labelManager = LabelManager.getInstance();
                }
            } catch (InitializeException e) {
                logger.text(100, METHOD_NAME, "WBSELabelManager", e);
            }

            // Resource file for label
            ResourceBundle rb = ResourceBundle.getBundle("nls.BaseuiResources", locale);

            // The comparisons are exact, so a status of 1.5 or 3 displays as an empty string, as
            // does any status when no label manager could be obtained.
            if (_labelManager == null) {
                displayValue = EMPTY_STRING;
            } else if (value == 2) {
                displayValue = _labelManager.getLabelByKey("wbse.scorecard.text.status.green", locale, rb);                    
            } else if (value == 1) {
                displayValue = _labelManager.getLabelByKey("wbse.scorecard.text.status.yellow", locale, rb);                    
            } else if (value == 0) {
                displayValue = _labelManager.getLabelByKey("wbse.scorecard.text.status.red", locale, rb);  
            } else {
                displayValue = EMPTY_STRING;
            }
        } else if (value_type == BPMObjective.VALUE_TYPE_NUMBER) {

            // Between zero and two fraction digits, so 5.0 prints as "5" and 5.678 as "5.68".
            NumberFormat numberFormat = NumberFormat.getNumberInstance(locale);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setMaximumFractionDigits(2);   
            
            int pureExponent = get10tothePower(value);
            
            displayValue = getShortNumberFormat(locale,
                                                pureExponent,
                                                numberFormat,
                                                value);
            
            displayValue = encodeMarkersForHebrew(locale, displayValue);

        } else if (value_type == BPMObjective.VALUE_TYPE_CURRENCY) {

            Locale currencyLocale = getCurrencyLocale(locale);

            if (logger.isLogging(111)) {
                logger.text(111, METHOD_NAME,
                              "currencyLocale = " + currencyLocale);
            }

            // The currency format uses the currency locale, while the unit message lookup below
            // still uses the request locale, so unit words follow the user's language.
            NumberFormat format = NumberFormat.getCurrencyInstance(currencyLocale);

            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(2);   
            
            int pureExponent = get10tothePower(value);

            displayValue = getShortNumberFormat(locale,
                                                pureExponent,
                                                format,
                                                value);
            
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(currencyLocale);
            String currencySymbol = symbols.getCurrencySymbol();
            // The symbol is accepted at index 0, or at index 1 for negative values where a minus
            // sign or marker precedes it; any other position, including a symbol that does not
            // appear at all, sends the text through the repositioning below.
            if((displayValue.indexOf(currencySymbol) != 0) &&
               (!(value < 0.0) || 
                (displayValue.indexOf(currencySymbol) != 1))) {
                // If the currencySymbol did not start at index 0, then also only if value >= 0.0 
                // is it not at index 1 (directional marker) then you have a problem. The string needs to 
                // be "[- ]<numeric amount> [space]<currency symbol>"
                if (logger.isLogging(111)) {
                    logger.text(111, METHOD_NAME, 
                        "original displayValue of " + displayValue + 
                        " has currency symbol not on the left, so moving it all the way to the " +
                        "right of the short number format"); 
                }
                int symbolIndex = displayValue.indexOf(currencySymbol);
                // Only the first occurrence is cut out, and when the symbol is absent nothing is
                // removed and it is simply appended.
                if (symbolIndex >= 0) {
                    displayValue = displayValue.substring(0, symbolIndex)
                            + displayValue.substring(symbolIndex + currencySymbol.length());
                }
                // A display of "5 X" with symbol X at index 2 loses the symbol and ends up with "
                // X" added after the remaining text.
                displayValue = displayValue.concat(" ").concat(currencySymbol);                
            }

            displayValue = encodeMarkersForHebrew(locale, displayValue);
        } else if (value_type == BPMObjective.VALUE_TYPE_PERCENTAGE) {
            
            NumberFormat percentFormat = NumberFormat.getPercentInstance(locale);
            percentFormat.setMinimumFractionDigits(0);
            percentFormat.setMaximumFractionDigits(2);   
            
            // Values are percentage points while the percent format multiplies by 100, so 12.5
            // becomes 0.125 and prints as "12.5%" in an English locale.
            double pureExponent = (value / 100);
            
            displayValue = percentFormat.format(pureExponent);
            
            displayValue = encodeMarkersForHebrew(locale, displayValue);

        }

        if (logger.isLogging(111)) {
            logger.exit(111, METHOD_NAME, displayValue);
        }

        return displayValue;
    }

    /**
     * Returns -1 when the query throws, reports a status other than 1, or finds no objective, so
     * callers must treat -1 as unknown.
     */
    public static int getObjectiveValueType(PortletRequest req, BPMObjectID objID) {

        int value_type = -1;

        // query for the objective to get its value type
        BPMObjective objective = null;

        try {

            // get the objective
            QueryBPMObjectiveCommand queryBPMObjectiveCommand = new QueryBPMObjectiveCommand();

            queryBPMObjectiveCommand.setUser(WpsIDUtil.getUser(req));

            queryBPMObjectiveCommand.setMode(QueryBPMObjectiveCommand.FIND_MODE_OBJECTID);

            queryBPMObjectiveCommand.setObjectID(objID);

            queryBPMObjectiveCommand.execute();

            if (queryBPMObjectiveCommand.getExecuteStatus() == 1) {

                objective = queryBPMObjectiveCommand.getObjective();
                
                if(objective != null) {
                	value_type = objective.getValue_Type();
                }

            }

        } catch (WBPMCommandException e) {

        	e.printStackTrace();
        }

        return value_type;

    }

    
    
    
    /**
     * Replaces every occurrence of sub in s with the given text.
     */
    public static String replace(String s, String sub, String with) {
        int b = 0;
        int i = 0;
        StringBuffer buf = new StringBuffer();
        // Matches are found left to right without overlap, so replacing "aa" with "b" in "aaa"
        // gives "ba".
        while ((i = s.indexOf(sub, b)) >= 0) {
          buf.append(s.substring(b, i));
          buf.append(with);
          b = i + sub.length();
        }
        buf.append(s.substring(b));
        return buf.toString();
      }
    
    /**
     * Only spaces are rewritten, so "two words" becomes "two%20words" and every other character
     * passes through unchanged.
     */
    public static String encodeFlashInfo(String info) {
        
        String encodedInfo = null;
        
        /*
         * Character replaces:
         * 
         *  <SPACE>through %20 
         */
        encodedInfo = replace(info, " ", "%20");
        
        return encodedInfo;
    }
    
    /**
     * formatNumber
     *
     * Formats the number for the locale, with grouping.
     */
    public static String formatNumber(double inputNumber, Locale requestLocale) {
        
        String formattedNumberString = null;
        NumberFormat numberFormatter = NumberFormat.getInstance(requestLocale);
        // With grouping on, 1234567.5 formats as "1,234,567.5" for an English US locale; other
        // locales use their own separators.
        numberFormatter.setGroupingUsed(true);
        formattedNumberString = numberFormatter.format(inputNumber);

        return formattedNumberString;
    }

    
    public static String cropTextWithEllipsis(String inputText,
                                              int maxNumberOfCharsDisplayed) {

        if (inputText == null) {

            return EMPTY_STRING;

        }

        String croppedText = inputText;

        // The ellipsis is added after the kept characters, so the result can be up to three
        // characters longer than the limit, for example "Quarterly" with limit 5 becomes
        // "Quart...".
        if (croppedText.length() > maxNumberOfCharsDisplayed) {

            croppedText = croppedText.substring(0,
                                                maxNumberOfCharsDisplayed).concat(ELLIPSIS);

        }

        return croppedText;

    }

}
