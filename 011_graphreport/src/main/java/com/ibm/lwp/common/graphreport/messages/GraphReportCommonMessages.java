package com.ibm.lwp.common.graphreport.messages;

////////////////////////////////////////////////////////////
//
// GraphReportCommonMessages Class
//
//  This class is the resource bundle for the Graph/Report Common Handler plug-in
//
////////////////////////////////////////////////////////////
public final class GraphReportCommonMessages {
	private final static String RESOURCE = "com.ibm.lwp.common.graphreport.messages.GraphReportCommonMessages";
	private final static String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5655-R17, " + 
	        "and 5655-M44, (C) Copyright Acme Corp. 2001, 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted " + 
	        "by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * The private constructor keeps callers from creating instances; the class carries only static
	 * constants.
	 */
	private GraphReportCommonMessages() {
	}
}
