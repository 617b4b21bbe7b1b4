/*
 * Creates scorecard categories and looks them up, either all at once or by parent identifier. Both
 * finders return a raw List and can throw DataBackendException when the data back end fails.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMScorecardCategoryHome extends
		BPMResourceHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";	

	public BPMScorecardCategory create();
	
	public List findAll() throws DataBackendException;
	
	public List findByParent_OID(BPMObjectID objectiveOID )throws DataBackendException;

}
