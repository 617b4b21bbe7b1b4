package com.ibm.lwp.bpm.ui.integration.ws.helpers;

import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;
import java.util.List;

/**
 * Represents an Input Element with an associated enumeration list and instance value.
 */

public class InstanceInput implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(InstanceInput.class);

    private InputElement inputElement = null;
    /**
     * Starts as an empty string, not null. A value the user never touched is still found by
     * createDataSourceInstanceAttr and replaces the element default.
     */
    private String instanceValue = new String();
    /**
     * getInstanceInputsForDisplay sets this only together with a non-empty enumerations list.
     */
    private boolean enumeration = false;
    private List enumerations;
    /**
     * Position of the element in its Input's full element list, not in the displayed list. It is 0
     * until setIndex is called.
     */
    int index = 0;

    /**
     * @return if the input element is of the enumeration facet
     */
    public boolean isEnumeration() {
        return enumeration;
    }

    /**
     * @param b if the input element is of the enumeration facet
     */
    public void setEnumeration(boolean b) {
        enumeration = b;
    }

    /**
     * @return a list of valid enumerations
     */
    public List getEnumerations() {
        return enumerations;
    }

    /**
     * @param list a list of valid enumerations
     */
    public void setEnumerations(List list) {
        enumerations = list;
    }

    /**
     * @return an input element
     */
    public InputElement getInputElement() {
        return inputElement;
    }

    /**
     * @param element an input element
     */
    public void setInputElement(InputElement element) {
        inputElement = element;
    }

    /**
     * @return a value for the input element
     */
    public String getInstanceValue() {
        return instanceValue;
    }

    /**
     * @param string a value for the input element
     */
    public void setInstanceValue(String string) {
        instanceValue = string;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int i) {
        index = i;
    }

}
