package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Represents a global element and syntax for a WSDL definitions 
 * input message or output message of an Operation.
 * 
 * @lifecycle internal
 */
public interface Input extends EObject
{
	/**
	 * @lifecycle internal
	 */
	public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " //$NON-NLS-1$
        + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
    /**
     * Get the {@link InputElement}s.
     * 
     * @return a {@link EList} of {@link InputElement} objects.
     * 
     * @lifecycle internal
     */
	public EList getInputElements();

    /**
     * Get the targetNamespace.
     * 
     * @return the targetNamespace.
     * 
     * @lifecycle internal
     */
	public String getTargetNamespace();

    /**
     * Set the targetNamespace.
     * 
     * @param value the targetNamespace.
     * 
     * @lifecycle internal
     */
	public void setTargetNamespace(final String value);

    /**
     * This is the Use attribute of the WSDL for a SOAPHEader or SOAP body.    
     * This value either indicates whether an operation's message parts are encoded using some encoding rule or are
     * defined by an XML Schema absed on whether the value of the WSDL binding style is rpc or document.
     * 
     * @return the value of the Use attribute of the WSDL.
     * 
     * @lifecycle internal
     */
	public String getUse();

    /**
     * This is the Use attribute of the WSDL for a SOAPHEader or SOAP body.    
     * This value either indicates whether an operation's message parts are encoded using some encoding rule or are
     * defined by an XML Schema.
     * 
     * @param value the Use attribute of the WSDL.
     * 
     * @lifecycle internal
     */
	public void setUse(final String value);
}
