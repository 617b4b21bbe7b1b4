package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a value for an input element of a web service operation. These values 
 * are deployment-time values that are required at run-time.
 * 
 * @lifecycle internal
 */
public interface InputElementValue extends EObject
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
     * Get the corresponding input element of this value.
     * 
     * @return the input element of this value.
     * 
     * @lifecycle internal
     */
    public InputElement getInputElement();
    
    /**
     * Set the corresponding input element of this value.
     * 
     * @param value the input element of this value.
     * 
     * @lifecycle internal
     */
    public void setInputElement(final InputElement value);
    
	/**
	 * Get the value of this element. 
	 * 
	 * @return the value of this element. 
	 * 
	 * @lifecycle internal
	 */
	public Object getValue();
	
	/**
	 * Set the value of this element. 
	 * 
	 * @param value the value of this element. 
	 * 
	 * @lifecycle internal
	 */
	public void setValue(final Object value);
}
