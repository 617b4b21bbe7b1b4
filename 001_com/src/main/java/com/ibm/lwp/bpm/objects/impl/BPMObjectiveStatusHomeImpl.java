/*
 * Serves as the home for objective status records: create makes a new BPMObjectiveStatusImpl and
 * findByObjective_OID lists the statuses of one objective, both going through the shared status
 * persister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceHomeImpl;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatus;
import com.ibm.lwp.bpm.objects.BPMObjectiveStatusHome;
import com.ibm.wps.util.DataBackendException;

import java.util.List;

public class BPMObjectiveStatusHomeImpl extends BPMResourceHomeImpl
		implements BPMObjectiveStatusHome {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44,"
			+ " (C) Copyright IBM Corp. 2001, 2007 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with IBM Corp.";

	public  BPMObjectiveStatusHomeImpl() {
		super();
		// The inherited persister field is cast to BPMObjectiveStatusPersister by create and
		// findByObjective_OID, so it must be set here before either of them is called.
		persister = BPMObjectiveStatusPersister.getPersister();
	}

	public  BPMObjectiveStatus create()
	{
		return new BPMObjectiveStatusImpl((BPMObjectiveStatusPersister)persister);
	}

	public List findByObjective_OID( BPMObjectID objectiveyOID ) throws DataBackendException {
		return ((BPMObjectiveStatusPersister)persister).findByObjective_OID(objectiveyOID);
	}
	
}
