/*
 * Describes a status record tied to a measurement template through its MT_OID, holding an int
 * color and an int zone.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMMeasurementTemplateStatus extends BPMResource{

	/**
	 * Colors run from green 1 to red 3, while BPMObjective numbers its STATUS_ codes from red 0 to
	 * green 2, so a color value here does not equal the matching objective status.
	 */
	public final static int MT_COLOR_GREEN = 1;
	public final static int MT_COLOR_YELLOW = 2;
	public final static int MT_COLOR_RED = 3;	

	public final static String FIELD_MT_OID = "MT_OID";
	public final static String FIELD_MT_COLOR = "MT_COLOR";
	public final static String FIELD_MT_ZONE = "MT_ZONE";

	public BPMObjectID getTemplateStatusID();
	
	public BPMObjectID getMT_OID();
	public void setMT_OID(BPMObjectID mt_OID);	
    
	public int getMT_COLOR();
	public void setMT_COLOR(int mt_color);
    
	public int getMT_ZONE();
	public void setMT_ZONE(int mt_zone);
    

}
