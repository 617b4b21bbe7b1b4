/*
 * In-memory measurement template status holding a template OID plus colour and zone integers,
 * which the status persister's mapping fills and reads.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;

public class BPMMeasurementTemplateStatusImpl extends BPMResourceImpl implements BPMMeasurementTemplateStatus {
	/**
	 * Marks colour and zone as unset, since an int field cannot hold null; the persister writes -1
	 * as is.
	 */
	private static final int NULLVALUE = -1;
	private BPMObjectID _mT_OID = null ;
// Columns
	private int _mT_COLOR = NULLVALUE ;
	private int _mT_ZONE = NULLVALUE ;
public BPMMeasurementTemplateStatusImpl(BPMMeasurementTemplateStatusPersister persister) {
super(persister);
}

/**
 * Same value as the inherited object ID.
 */
public BPMObjectID getTemplateStatusID() { return getObjectID(); }

	public BPMObjectID getMT_OID() { return _mT_OID; }
	public void setMT_OID(BPMObjectID id) { _mT_OID = id; }

	public int getMT_COLOR() { return _mT_COLOR; }
	public void setMT_COLOR(int color) { _mT_COLOR = color; }

	public int getMT_ZONE() { return _mT_ZONE; }
	public void setMT_ZONE(int zone) { _mT_ZONE = zone; }


}
