/*
 * Home object for measurement template statuses: creates new unsaved status objects bound to the
 * shared status persister and forwards the template lookup to it.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatus;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateStatusHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMMeasurementTemplateStatusHomeImpl extends BPMResourceHomeImpl implements BPMMeasurementTemplateStatusHome {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc." +
			" 2001, 2007 - All Rights reserved. US Government Users Restricted Rights " +
			"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

/**
 * Takes the lazily created persister, so the first home built also creates it.
 */
public BPMMeasurementTemplateStatusHomeImpl() { persister = BPMMeasurementTemplateStatusPersister.getPersister(); }

	public BPMMeasurementTemplateStatus create() { return new BPMMeasurementTemplateStatusImpl((BPMMeasurementTemplateStatusPersister) persister); }

	/**
	 * Returns the list from the persister's MT_OID lookup; its DataBackendException passes
	 * straight through.
	 */
	public List findByMT_OID(BPMObjectID id) throws DataBackendException {
		return ((BPMMeasurementTemplateStatusPersister) persister).findByMT_OID(id);
	}


}
