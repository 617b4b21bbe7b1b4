/*
 * Exposes objective target creation and lookups through the home interface, and each call forwards
 * to the BPMObjectiveTargetPersister fetched once in the constructor. create builds a new
 * BPMObjectiveTargetImpl tied to that persister. The finders pass their arguments through
 * unchanged, so filtering by measurement, time range, scorecard and state is decided in the
 * persister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveTarget;
import com.ibm.lwp.bpm.objects.BPMObjectiveTargetHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveTargetHomeImpl extends BPMResourceHomeImpl
		implements BPMObjectiveTargetHome {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-S28, " + "\u00a9" +
		" Copyright IBM Corp. 2004 - 2007 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule " + 
		"Contract with IBM Corp.";
	
	public  BPMObjectiveTargetHomeImpl() {
		super( );
		// Every method below casts the inherited persister field to BPMObjectiveTargetPersister,
		// so it must be assigned here first.
		persister = BPMObjectiveTargetPersister.getPersister( );
	}

	public  BPMObjectiveTarget create( )
	{
		return new BPMObjectiveTargetImpl( ( BPMObjectiveTargetPersister )persister );
	}

	public List findByMeasurement_OID(BPMObjectID measurementoid)
		throws DataBackendException {
		return ((BPMObjectiveTargetPersister) persister)
				.findByMeasurement_OID(measurementoid);
	}
	
	public List findByTimePeriod( long startTime, long endTime)
			throws DataBackendException {
			return(( BPMObjectiveTargetPersister) persister)
					.findByTimePeriod( startTime, endTime);
		}
	

	 public List findByMeasurement_OIDAndTimePeriod(BPMObjectID measurementoid, long startTime, long endTime)
		throws DataBackendException {
		return ((BPMObjectiveTargetPersister) persister)
				.findByMeasurement_OIDAndTimePeriod(measurementoid, startTime, endTime);
	}
	
	public List findByTime(long time,
			 BPMObjectID scorecardOID,boolean flag,
			 int state)
			 throws DataBackendException{
		 // time, scorecardOID, flag and state reach the persister's findByTime as given, which
		 // decides how they are applied.
		 return ((BPMObjectiveTargetPersister)persister).findByTime(time,scorecardOID,flag,state);
	 }
}
