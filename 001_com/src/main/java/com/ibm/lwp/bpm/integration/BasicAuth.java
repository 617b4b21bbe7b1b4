package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a Basic Authentication configuration 
 * to be used for either an Operation, Web Service Security Configuration, or a Transport Layer Security Configuration.  
 * @lifecycle internal
 */
public interface BasicAuth extends EObject 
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
	 * Get the basic authentication username.
	 * 
	 * @return the username.
	 * @lifecycle internal
	 */
	public String getUsername();

	/**
	 * Set the basic authentication username.
	 * 
	 * @param username the username.
	 * 
	 * @lifecycle internal
	 */
	public void setUsername(String username);
	
	/**
	 * Get the username label.
	 * 
	 * @return the label.
	 * 
	 * @lifecycle internal
	 */
	public String getUsernameLabel();
	
	/**
	 * Set the username label.
	 * 
	 * @param usernameLabel the label.
	 * 
	 * @lifecycle internal
	 */
	public void setUsernameLabel(String usernameLabel);
	
	/**
	 * Get the basic authentication password.
	 * 
	 * @return the password.
	 * @lifecycle internal
	 */
	public String getPassword();

	/**
	 * Set the basic authentication password.
	 * 
	 * @param password the password.
	 * 
	 * @lifecycle internal
	 */
	public void setPassword(String password);

	/**
	 * Set the basic authentication password label.
	 * This label can be displayed wherever the password is expected.
	 * 
	 * @param passwordLabel the password label.
	 * 
	 * @lifecycle internal
	 */
	public void setPasswordLabel(String passwordLabel);

	/**
	 * Get the basic authentication password label.
	 * This label can be displayed wherever the password is expected.
	 * 
	 * @return the password label.
	 * 
	 * @lifecycle internal
	 */
	public String getPasswordLabel();
	
	/**
	 * Determine if the basic authentication password is digested.
	 * 
	 * @return true if it is digested.
	 * 
	 * @lifecycle internal
	 */
	public boolean isPasswordDigest();
	
	/**
	 * Set whether the basic authentication password is digested.
	 * 
	 * @param isDigest whether the password is or is not digested.
	 * 
	 * @lifecycle internal
	 */
	public void setIsPasswordDigest(boolean isDigest); 
}
