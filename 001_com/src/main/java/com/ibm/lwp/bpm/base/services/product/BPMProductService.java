/*
 * Abstract contract for the product service: implementations return one named product property as
 * a string, or the whole property set. BPMProduct obtains an instance through the ServiceManager
 * and routes its static getters through getProperty.
 */
package com.ibm.lwp.bpm.base.services.product;

import com.ibm.wps.services.Service;
import com.ibm.wps.util.Properties;

public abstract class BPMProductService extends Service {

	private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-S28, " +
	"\u00A9 Copyright Examplesoft Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, " +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";

	/**
	 * @return			Returns the value for the given name
	 */
	public abstract String getProperty( String aName );

	
	/**
	 * Returns all properties.
	 */
	public abstract Properties getAllProperties();

}
