/*
 * Declares a stored resource that links an objective, by its BPMObjectID, to an integer status
 * color and an integer zone, with string constants naming each stored field.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMObjectiveStatus extends BPMResource {

	/**
	 * Interface fields are implicitly static and final, so these strings are shared constants and
	 * need no instance.
	 */
	public final String	FIELD_OBJECTIVE_OID = "objective_OID";
	public final String	FIELD_STATUS_COLOR = "Status_Color";
	public final String	FIELD_STATUS_ZONE = "Status_Zone";
	
    public BPMObjectID getObjectiveStatusID();

    public BPMObjectID getObjective_OID();
    public void setObjective_OID(BPMObjectID pObjective_OID);

    public int getStatus_Color();
    public void setStatus_Color(int pStatus_Color);

    public int getStatus_Zone();
    public void setStatus_Zone(int pStatus_Zone);
}
