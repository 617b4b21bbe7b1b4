/*
 * Creates objective attachments and lists the attachments that carry a given objective object id.
 * The finder returns a raw List and may throw DataBackendException, while create declares no
 * checked exception.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResourceHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface BPMObjectiveAttachmentHome extends BPMResourceHome {

	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public BPMObjectiveAttachment create();

	public List findByObjective_OID(BPMObjectID objectiveID) throws DataBackendException;

}
