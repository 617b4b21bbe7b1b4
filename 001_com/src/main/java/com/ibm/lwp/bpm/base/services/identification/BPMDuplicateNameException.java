/*
 * Checked exception for the identification package that carries a message code, its substitution
 * parameters and an optional cause, handing all three unchanged to the WpsException constructor
 * without adding state or behavior.
 */
package com.ibm.lwp.bpm.base.services.identification;

import com.ibm.portal.WpsException;
import com.ibm.wps.util.MessageCode;

public class BPMDuplicateNameException extends WpsException{

	private static final String	COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
	                                 "\u00A9 Copyright Examplesoft Corp. 2004 - 2007 - " +
	                                 "All Rights reserved. US Government Users Restricted Rights - Use, " +
	                                 "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

    public BPMDuplicateNameException(MessageCode code, Object[] params, Throwable cause)
    {
        super(code, params, cause);
    }
	
}
