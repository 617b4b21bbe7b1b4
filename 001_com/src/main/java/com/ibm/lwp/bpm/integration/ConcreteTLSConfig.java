package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * A concrete instance of a Transport Layer Security Configuration. 
 * @lifecycle internal
 */
public interface ConcreteTLSConfig extends EObject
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
	 * Get the name of the related {@link TransportLayerSecurityConfig}.
	 * 
	 * @return the transport layer security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public String getTlsConfigName();
	
	/**
	 * Set the name of the related {@link TransportLayerSecurityConfig}.
	 * 
	 * @param value the transport layer security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public void setTlsConfigName(String value);
	
	/**
	 * Get the basic authentication used for the TLS concrete configuration.
	 * 
	 * @return the basic authentication.
	 * 
	 * @lifecycle internal
	 */
	public BasicAuth getBasicAuth();
	
	/**
	 * Set the basic authentication used for the TLS concrete configuration.
	 * 
	 * @param value the basic authentication.
	 * 
	 * @lifecycle internal
	 */
	public void setBasicAuth(BasicAuth value);
	
}
