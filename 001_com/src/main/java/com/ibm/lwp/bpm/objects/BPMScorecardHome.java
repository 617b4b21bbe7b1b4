/*
 * Creates scorecards and finds them by owner, category, group, name or deletion marker. Each
 * finder returns a raw List rather than a single scorecard, so a caller must handle zero or
 * several results, and back-end failures surface as DataBackendException.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMScorecardHome extends
		BPMResourceHome {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \251 Copyright IBM Corp. 2004 - 2007 - " +
	"All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with IBM Corp.";	

	public BPMScorecard create();
	
	public List findByOwner_OID(BPMObjectID ownerOID )throws DataBackendException;

	public List findAll() throws DataBackendException;
	
	/**
	 * The group argument is an int. BPMScorecard defines GROUP_SCORECARD_TYPE and
	 * PRIMARY_SCORECARD_TYPE only as strings, so this signature does not fix which int values are
	 * meaningful.
	 */
	public List findByGroupAndOwnerOID(BPMObjectID ownerOID, int group) throws DataBackendException;
	
	public List findByGroupAndName(String name) throws DataBackendException;
	
	public List findAllByGroup() throws DataBackendException;
	
	/**
	 * Takes the same int marker as BPMScorecard.getTo_Be_Deleted, for which BPMScorecard defines
	 * TO_BE_DELETED_TRUE (1) and TO_BE_DELETED_FALSE (0).
	 */
	public List findByTo_Be_Deleted(int to_be_deleted) throws DataBackendException;
	
	public List findByCategory_OID(BPMObjectID category_OID ) throws DataBackendException;
}
