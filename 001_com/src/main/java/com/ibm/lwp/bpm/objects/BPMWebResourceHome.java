/*
 * Creates web resources and lists them by objective identifier, all together, or by objective
 * identifier and favorite flag combined. Each finder throws DataBackendException on back-end
 * failure.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMWebResourceHome extends
		BPMResourceHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";	

	
	public BPMWebResource create();
	
	public List findByObjective_OID(BPMObjectID objectiveOID )throws DataBackendException;
	
	public List findAll() throws DataBackendException;
	
	/**
	 * Pass BPMWebResource.FAVORITE_YES or FAVORITE_NOT as favorite. The objective identifier
	 * limits the result to that objective's resources.
	 */
	public List findByObject_OIDAndFavorite(BPMObjectID objectiveOID, int favorite )throws DataBackendException;	
}
