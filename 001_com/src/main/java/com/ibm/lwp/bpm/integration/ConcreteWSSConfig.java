package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * A concrete instance of a Web Service Security Configuration. 
 * @lifecycle internal
 */
public interface ConcreteWSSConfig extends EObject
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
	 * Get the name of the related {@link WebServiceSecurityConfig}.
	 * 
	 * @return the web service security configuration name.
	 * @lifecycle internal
	 */
	public String getWssConfigName();

	/**
	 * Set the name of the related {@link WebServiceSecurityConfig}.
	 * 
	 * @param value the web service security configuration name.
	 * @lifecycle internal
	 */
	public void setWssConfigName(String value);

	/**
	 * Get the basic authentication used for the Web service security concrete configuration.
	 * 
	 * @return the basic authentication.
	 * @lifecycle internal
	 */
	public BasicAuth getBasicAuth();

	/**
	 * Set the basic authentication used for the Web service security concrete configuration.
	 * 
	 * @param value the basic authentication.
	 * @lifecycle internal
	 */
	public void setBasicAuth(BasicAuth value);
}
