/*
 * Declares the factory and lookup contract for BPMMeasurement objects. Its finders filter by
 * objective object id, by a start and end time pair, by an int ordinal, or by combinations of
 * these. Every finder returns a raw List and may throw DataBackendException, so callers cast each
 * element and handle backend failure. The Previous and Next finders take an end time and an int
 * count instead of a start and end range.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMMeasurementHome extends BPMResourceHome {

	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Unlike every finder here, create declares no throws clause, so getting a new instance cannot
	 * raise DataBackendException.
	 */
	public BPMMeasurement create();

	public List findByObjective_OID(BPMObjectID objective_OID) throws DataBackendException;
	
	public List findByObjective_OIDAndOrdinal(BPMObjectID objective_OID, int ordinal) throws DataBackendException;

	public List findByTimePeriod(long startTime, long endTime) throws DataBackendException;
	
	public List findByTimePeriodAndOrdinal(long startTime, long endTime, int ordinal) throws DataBackendException;

	public List findByObjective_OIDAndTimePeriod(BPMObjectID objective_OID, long startTime, long endTime) throws DataBackendException;

	public List findByObjective_OIDAndTimePeriodAndOrdinal(BPMObjectID objective_OID, long startTime, long endTime, int ordinal) throws DataBackendException;

	public List findByPreviousAndObjective_OID(long endTime, int count, BPMObjectID objective_OID)  throws DataBackendException;

	public List findByPreviousAndObjective_OIDAndOrdinal(long endTime, int count, BPMObjectID objective_OID, int ordinal)  throws DataBackendException;

	public List findByNextAndObjective_OID(long endTime, int count, BPMObjectID objective_OID)  throws DataBackendException;

	public List findByNextAndObjective_OIDAndOrdinal(long endTime, int count, BPMObjectID objective_OID, int ordinal)  throws DataBackendException;

}
