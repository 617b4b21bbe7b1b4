/*
 * Describes a key and value setting stored as a resource, plus the known keys as KEY_ constants.
 * Both key and value are plain strings, so settings such as the trend calculation ones are held as
 * text, with their int defaults declared as constants beside them.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMGlobalSetting extends BPMResource {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    /**
     * Year and quarter starts are separate keys, so each is read and written as its own entry
     * rather than as one record.
     */
    public static final String KEY_YEAR_START = "YEAR_START";

    public static final String KEY_YEAR_END = "YEAR_END";

    public static final String KEY_QUARTER_1_START = "QUARTER_1_START";

    public static final String KEY_QUARTER_2_START = "QUARTER_2_START";

    public static final String KEY_QUARTER_3_START = "QUARTER_3_START";

    public static final String KEY_QUARTER_4_START = "QUARTER_4_START";

    public static final String KEY_MAXIMUM_RESULT = "MAXIMUM_RESULT";

    public static final String KEY_MAXIMUM_SEARCH_RESULT = "MAXIMUM_SEARCH_RESULT";

    public static final String KEY_ROLLUP_SETTING_FLAG = "ROLLUP_SETTING_FLAG";

    public static final String KEY_CURRENCY_TYPE = "CURRENCY_TYPE";

    /**
     * Each trend key sits next to its int default: 4 for NUMBER_TREND_CALC_VALUES and 10 for
     * TREND_CALC_VARIANCE.
     */
    public static final String KEY_NUMBER_TREND_CALC_VALUES = "NUMBER_TREND_CALC_VALUES";

    public static final int DEFAULT_NUMBER_TREND_CALC_VALUES = 4;

    public static final String KEY_TREND_CALC_VARIANCE = "TREND_CALC_VARIANCE";

    public static final int DEFAULT_TREND_CALC_VARIANCE = 10;

    /**
     * The field name is SettingKey while the accessors are getKey and setKey, so a search by one
     * name will not find the other.
     */
    public static final String FIELD_SETTINGKEY = "SettingKey";

    public static final String FIELD_VALUE = "value";

    public static final String FIELD_ID = "id";

    public static final String KEY_KEYSTORE_PASSWORD = "KEYSTORE_PASSWORD";
    public static final String KEY_SYSTEM_USERNAME = "SYSTEM_USERNAME";
    public static final String KEY_SYSTEM_PASSWORD = "SYSTEM_PASSWORD";
    
    public static final String KEY_ENABLE_EMAIL_FLAG = "ENABLE_EMAIL_FLAG";
    public static final String KEY_EMAIL_JNDI_FOREGROUND = "EMAIL_JNDI_FOREGROUND";
    public static final String KEY_EMAIL_JNDI_BACKGROUND = "EMAIL_JNDI_BACKGROUND";
    
    /**
     * The email flag is compared as the strings true and false rather than as a boolean, because
     * setting values are strings.
     */
    public static final String VALUE_ENABLE_EMAIL_FLAG_TRUE = "true";
    public static final String VALUE_ENABLE_EMAIL_FLAG_FALSE = "false";

    public BPMObjectID getGlobalSettingID();

    public String getKey();

    public void setKey(String aKey);

    public String getValue();

    public void setValue(String aValue);
}
