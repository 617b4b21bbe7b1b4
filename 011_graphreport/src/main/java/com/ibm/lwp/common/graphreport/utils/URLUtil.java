package com.ibm.lwp.common.graphreport.utils;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * This file provides the utility method to get the URL scheme prefix from the request. When request 
 * is coming as https then return https else return http 
 * 	
 */
public class URLUtil {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, © Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private static Logger logger =
		LogManager.getLogManager().getLogger(URLUtil.class);	
			
	/**
	 * This method returns the URL scheme prefix depending on the request.
	 * if request URL starts with https then https: else http:
	 * 
	 * @param request
	 * 
	 * @return
	 */
	public static String getURLPrefix(PortletRequest request) {
		
		if (logger.isLogging(111)) {
			logger.entry(111, "getURLPrefix");
		}

		// defaults to http
		String protocol = "http"; 
		// the protocol used as https name
		String httpsProtocol = "https";

		// The match is case-sensitive on the start of the full request URL, so only a URL
		// beginning with lowercase "https" switches the scheme; anything else yields http.
		if (request.getRequestURL().toString().startsWith(httpsProtocol)) {
			protocol = httpsProtocol;
		}

		if (logger.isLogging(111)) {
			logger.exit(111, "getURLPrefix");
		}
		// The result has a trailing colon and no slashes: "https:" or "http:".
		return protocol + ":";
	}
}
