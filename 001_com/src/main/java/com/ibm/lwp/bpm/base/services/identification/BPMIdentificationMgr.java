/*
 * Gives static access to the BPMIdentification service, looked up once from the ServiceManager
 * when the class initializes and returned unchanged by every call.
 */
package com.ibm.lwp.bpm.base.services.identification;

import com.ibm.wps.services.ServiceManager;

public class BPMIdentificationMgr {
	
	
	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
	"\u00A9 Copyright Examplesoft Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
	

	public static BPMIdentification getIdentification()
	{
		return cService;	
	}
	

	/**
	 * Static initialization runs before any static method, so this field is set before
	 * getIdentification is first called; a null lookup result is simply returned.
	 */
	private static final BPMIdentification cService = (BPMIdentification) ServiceManager.getService( BPMIdentification.class, false );

}
