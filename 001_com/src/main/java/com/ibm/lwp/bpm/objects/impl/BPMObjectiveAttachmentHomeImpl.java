/*
 * Home object for objective attachments: creates new unsaved attachment objects bound to the
 * shared attachment persister and forwards the objective lookup to it.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachment;
import com.ibm.lwp.bpm.objects.BPMObjectiveAttachmentHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveAttachmentHomeImpl extends BPMResourceHomeImpl implements BPMObjectiveAttachmentHome {
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
			"© Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights " +
			"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

/**
 * Gets the persister lazily, creating it on first use.
 */
public BPMObjectiveAttachmentHomeImpl() { persister = BPMObjectiveAttachmentPersister.getPersister(); }

	public BPMObjectiveAttachment create() { return new BPMObjectiveAttachmentImpl((BPMObjectiveAttachmentPersister) persister); }

	/**
	 * Casts the inherited persister field to the attachment persister to reach its finder.
	 */
	public List findByObjective_OID(BPMObjectID id) throws DataBackendException {
		return ((BPMObjectiveAttachmentPersister) persister).findByObjective_OID(id);
	}


}
