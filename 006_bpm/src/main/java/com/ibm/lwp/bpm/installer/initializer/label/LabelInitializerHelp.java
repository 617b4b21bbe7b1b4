/*
 * Pairs each label property file with a locale through two parallel arrays: entry i of
 * propertyFileName is loaded with the locale built from entry i of localeName.
 * getPropertyFileLocale looks this up by index only. The arrays must therefore keep the same order
 * and length, and adding a file needs a locale at the same position.
 */
package com.ibm.lwp.bpm.installer.initializer.label;

import java.util.Locale;

/** LabelInitializerHelp include the helper functions for Label Initialization.
 *
 */
public class LabelInitializerHelp {

    /** propertyFileName[] includes all the file names for which the labels
     * will be inserted in the table.  The style of property file names is
     * filename_xx_XX.Properties and the xx_XX represents the locale.
     */
    static public String[] propertyFileName = { "wbpm_label_en.properties",
                                               "wbpm_label_zh.properties",
                                               "wbpm_label_zh_TW.properties",
                                               "wbpm_label_tr.properties",
                                               "wbpm_label_sv.properties",
                                               "wbpm_label_ru.properties",
                                               "wbpm_label_pt_BR.properties",
                                               "wbpm_label_pt.properties",
                                               "wbpm_label_pl.properties",
                                               "wbpm_label_no.properties",
                                               "wbpm_label_nl.properties",
                                               "wbpm_label_ko.properties",
                                               "wbpm_label_ja.properties",
                                               "wbpm_label_iw.properties",
                                               "wbpm_label_it.properties",
                                               "wbpm_label_hu.properties",
                                               "wbpm_label_fr.properties",
                                               "wbpm_label_fi.properties",
                                               "wbpm_label_es.properties",
                                               "wbpm_label_el.properties",
                                               "wbpm_label_de.properties",
                                               "wbpm_label_da.properties",
                                               "wbpm_label_cs.properties",
                                               "wbpm_label_ar.properties",
    };

    /**
     * Each entry must be five characters (language, underscore, country), since
     * getPropertyFileLocale cuts it at fixed offsets. The country comes from here rather than from
     * the file name, so wbpm_label_zh.properties at index 1 gets zh_CN.
     */
    private static String[] localeName = {"en_US",
                                           "zh_CN",
                                           "zh_TW",
                                           "tr_TR",
                                           "sv_SE",
                                           "ru_RU",
                                           "pt_BR",
                                           "pt_PT",
                                           "pl_PL",
                                           "no_NO",
                                           "nl_NL",
                                           "ko_KR",
                                           "ja_JP",
                                           "iw_IL",
                                           "it_IT",
                                           "hu_HU",
                                           "fr_FR",
                                           "fi_FI",
                                           "es_ES",
                                           "el_GR",
                                           "de_DE",
                                           "da_DK",
                                           "cs_CZ",
                                           "ar_EG"
    };

    /**getPropertyFileLocale method
     * Returns the locale of the property file at the given index,
     * or null if the index is out of range.
     *
     * @param filename - label file name
     * @param index - index number
     */
    public static Locale getPropertyFileLocale(String filename, int index) {
        
        // The filename argument is not read, so only the index decides. An index outside 0 to 23
        // returns null.
        if (index < 0 || index >= localeName.length) {
            
            // LabelInitializer treats this null as a malformed file name and throws
            // DBInitializerException.
            return null;
        } else {

            // Index 6 holds "pt_BR", giving new Locale("pt", "BR"), whose toString "pt_BR" is what
            // LabelInitializer stores in each row. An entry shorter than five characters would
            // throw StringIndexOutOfBoundsException.
            return new Locale(localeName[index].substring(0, 2),localeName[index].substring(3, 5));
        }
    }
}
