package com.ibm.lwp.bpm.ui.integration.ws.helpers;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.io.Serializable;

/**
 * Represents a result from a simple type validation action.
 */

public class ValidationResult implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = LogManager.getLogManager().getLogger(ValidationResult.class);

    /**
     * A new result is invalid until setValid is called.
     */
    private boolean valid = false;
    /**
     * Stays -1 for a valid result. Only a failure sets it, to the position in the list of
     * InstanceInput objects.
     */
    private int indexOfError = -1;

    /**
     * @return the index of that element that failed validation
     */
    public int getIndexOfError() {
        return indexOfError;
    }

    /**
     * @param i the index in the List of InstanceInput objects where the error ocurred
     */
    public void setIndexOfError(int i) {
        indexOfError = i;
    }

    /**
     * @return if the validation was successful
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * @param b if the validation was successful
     */
    public void setValid(boolean b) {
        valid = b;
    }

}
