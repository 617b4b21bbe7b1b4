/*
 * Describes a localized text entry stored as a resource, holding a label key, a locale string, a
 * value and a default value. Each field has a getter, a setter and a FIELD_ constant naming it.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMLabel extends BPMResource {
    String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, © Copyright Acme Software 2004 - 2007 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Acme Software.";

    public static final String FIELD_LABEL_KEY = "label_Key";

    public static final String FIELD_LOCALE = "locale";

    public static final String FIELD_VALUE = "value";

    /**
     * The constant value is lowercase defaultvalue while the accessors are getDefaultValue and
     * setDefaultValue.
     */
    public static final String FIELD_DEFAULTVALUE = "defaultvalue";

    public BPMObjectID getLabelID();

    public String getLabel_Key();

    public void setLabel_Key(String aLabel_Key);

    public String getLocale();

    public void setLocale(String aLocale);

    public String getValue();

    public void setValue(String aValue);

    public String getDefaultValue();

    public void setDefaultValue(String aDefaultValue);
}
