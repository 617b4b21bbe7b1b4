/*
 * Describes an initiative tied to an objective by its object id, with a name and a description;
 * FIELD_ constants give the string keys for those three attributes.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMObjectiveInitiative extends BPMResource {

	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public final static String FIELD_OBJECTIVE_OID = "objective_OID";
	public final static String FIELD_NAME = "name";
	public final static String FIELD_DESCRIPTION = "description";

	/**
	 * The initiative's own id, separate from the objective id that getObjective_OID returns.
	 */
	public BPMObjectID getObjectiveInitiativeID();
	
	public BPMObjectID getObjective_OID();
	public void setObjective_OID(BPMObjectID Objective_OID);
	
	public String getName();
	public void setName(String name);
	
	public String getDescription();
	public void setDescription(String description);
	
}
