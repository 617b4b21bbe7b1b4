package com.ibm.lwp.bpm.portlet.scorecard.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.struts.util.MessageResources;

/**
 * This utility class uses to check the
 * access control message code.
 */
public class AccessControlUtil {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme Software, "
			+ "5724-S28, "
			+ "© Copyright Acme Software 2004 - 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Both lookups below read message keys from this bundle, so they return bundle text rather
	 * than literals.
	 */
	private static MessageResources objectiveResources = MessageResources.getMessageResources("nls.ObjectiveResources"); //$NON-NLS-1$	
	private static Logger logger = LogManager.getLogManager().getLogger(AccessControlUtil.class); 


	/** Check if a given message code has a view permission.
	 * 
	 * @param code acess control message code
	 * @return true if has view permission, otherwise false
	 */
	public static boolean hasViewPermission(String code){
		if (logger.isLogging(111)) {
			logger.text(111, "hasViewPermission", "Message code: "+code);
		}
		boolean hasViewPermission = false;
		
		// Only these two codes deny viewing; any other code, including an empty one, grants it. A
		// null code throws NullPointerException here.
		if (!(code.equals("SECURITY_ERROR_2") || code.equals("PERMISSION_NOT_SUFFICIENT_2")))
			hasViewPermission = true;
			
		return hasViewPermission;
	}
	
	/** To get the message for specific message code. This is to avoid diplaying same message text for 
	 * different message code.
	 * 
	 * @param code Access Control Message Code
	 * @return String of message
	 */
	public static String getMessage(String code){
		if (logger.isLogging(111)) {
			logger.entry(111, "getMessage");
		}
		// Codes other than the two below return an empty string, not null, so callers can always
		// append the result.
		String message = "";
		
		if (code.equals("PERMISSION_NOT_SUFFICIENT_2"))
		{
			message = objectiveResources.getMessage("wbse.scorecard.text.linkage.viewPermissionRevoked"); //$NON-NLS-1$
		}
		else if (code.equals("SECURITY_ERROR_2"))
		{
			message = objectiveResources.getMessage("wbse.scorecard.text.linkage.securityError2");
		}
		
		if (logger.isLogging(111)) {
			logger.exit(111, "getMessage");
		}
		return message;	
	}
}
