/*
 * Creates user attributes and finds them by label key, by attribute name, or all together. Each
 * finder returns a raw List and reports back-end failures as DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMUserAttributeHome extends
		BPMResourceHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";	


	
	public BPMUserAttribute create();
	
	/**
	 * Returns a List rather than one attribute, so callers must handle the cases where no
	 * attribute or several attributes match a key.
	 */
	public List findByLabel_Key(String label_key)throws DataBackendException;
	
	public List findAll() throws DataBackendException;
	
	public List findByAttribute(String attribute)throws DataBackendException;	
}
