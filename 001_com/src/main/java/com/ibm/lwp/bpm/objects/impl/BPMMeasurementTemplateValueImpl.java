/*
 * In-memory measurement template value holding the owning template OID, an ordinal, a time unit
 * and a formula string, which the value persister's mapping fills and reads.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateValue;

public class BPMMeasurementTemplateValueImpl extends BPMResourceImpl implements BPMMeasurementTemplateValue {
	/**
	 * Marks an unset ordinal or time unit, since int fields cannot be null; the persister stores
	 * -1 as is.
	 */
	private static final int NULLVALUE = -1;
	private BPMObjectID _mT_OID = null ;
// Columns
	private int _oRDINAL = NULLVALUE ;
	private int _tIMEUNIT = NULLVALUE ;
	/**
	 * Unlike the int fields, an unset formula stays null.
	 */
	private String _fORMULA = null ;
public BPMMeasurementTemplateValueImpl(BPMMeasurementTemplateValuePersister persister) {
super(persister);
}

/**
 * Same value as the inherited object ID.
 */
public BPMObjectID getTemplateValueID() { return getObjectID(); }

	public BPMObjectID getMT_OID() { return _mT_OID; }
	public void setMT_OID(BPMObjectID id) { _mT_OID = id; }

	public int getORDINAL() { return _oRDINAL; }
	public void setORDINAL(int ordinal) { _oRDINAL = ordinal; }

	public int getTIMEUNIT() { return _tIMEUNIT; }
	public void setTIMEUNIT(int timeUnit) { _tIMEUNIT = timeUnit; }

	public String getFORMULA() { return _fORMULA; }
	public void setFORMULA(String formula) { _fORMULA = formula; }


}
