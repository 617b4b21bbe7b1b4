package com.ibm.lwp.bpm.installer.checker.cma;

/**
 * An exception thrown when the schema name is not correct.
 * 
 */
public class SchemaNotFoundException extends CMAConfigException {

    /**
     * Copyright for this class.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-S28, " + "(C) Copyright IBM Corp. 2004 - All Rights reserved. "
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
        + "by GSA ADP Schedule Contract with IBM Corp.";
}
