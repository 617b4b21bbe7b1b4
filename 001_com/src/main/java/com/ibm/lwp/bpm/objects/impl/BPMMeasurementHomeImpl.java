/*
 * Serves as the home for measurement objects. The constructor binds the inherited persister field
 * to the shared measurement persister, and create builds an unsaved measurement tied to it. Every
 * finder casts that field back and forwards its arguments unchanged. No query is built here, so
 * the filters, sort order and limits are those of the persister's matching method.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurement;
import com.ibm.lwp.bpm.objects.BPMMeasurementHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMMeasurementHomeImpl extends BPMResourceHomeImpl implements BPMMeasurementHome {

	/**
	 * Constructor.
	 */
	public BPMMeasurementHomeImpl() {
		// getPersister creates the persister on first use, so each home made afterwards holds that
		// same instance rather than the INSTANCE constant.
		persister = BPMMeasurementPersister.getPersister();
	}

	public BPMMeasurement create() {
		// The cast holds because the constructor is the only place in this class that assigns
		// persister.
		return new BPMMeasurementImpl((BPMMeasurementPersister) persister);
	}

	public List findByObjective_OID(BPMObjectID the_objective_OID) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByObjective_OID(the_objective_OID);
	}

	public List findByObjective_OIDAndOrdinal(BPMObjectID the_objective_OID, int the_ordinal) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByObjective_OIDAndOrdinal(the_objective_OID, the_ordinal);
	}

	public List findByTimePeriod(long start, long end) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByTimePeriod(start, end);
	}

	/**
	 * Callers pass start first, but the persister hands end before start to its condition builder
	 * for this query.
	 */
	public List findByTimePeriodAndOrdinal(long start, long end, int the_ordinal) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByTimePeriodAndOrdinal(start, end, the_ordinal);
	}

	public List findByObjective_OIDAndTimePeriod(BPMObjectID the_objective_OID, long start, long end) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByObjective_OIDAndTimePeriod(the_objective_OID, start, end);
	}

	public List findByObjective_OIDAndTimePeriodAndOrdinal(BPMObjectID the_objective_OID, long start, long end, int the_ordinal) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByObjective_OIDAndTimePeriodAndOrdinal(the_objective_OID, start, end, the_ordinal);
	}	

	/**
	 * l and i go through untouched. The persister uses l as the action-time value of its condition
	 * and caps the list at i entries, so i = 3 yields at most three measurements.
	 */
	public List findByPreviousAndObjective_OID(long l, int i, BPMObjectID the_objective_OID) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByPreviousAndObjective_OID(l, i, the_objective_OID);
	}

	public List findByPreviousAndObjective_OIDAndOrdinal(long l, int i, BPMObjectID the_objective_OID, int the_ordinal) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByPreviousAndObjective_OIDAndOrdinal(l, i, the_objective_OID, the_ordinal);
	}

	public List findByNextAndObjective_OID(long l, int i, BPMObjectID the_objective_OID) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByNextAndObjective_OID(l, i, the_objective_OID);
	}

	public List findByNextAndObjective_OIDAndOrdinal(long l, int i, BPMObjectID the_objective_OID, int the_ordinal) throws DataBackendException {
		return ((BPMMeasurementPersister) persister).findByNextAndObjective_OIDAndOrdinal(l, i, the_objective_OID, the_ordinal);
	}
}
