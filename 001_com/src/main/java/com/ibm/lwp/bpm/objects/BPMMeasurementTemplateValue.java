/*
 * Describes one value entry of a measurement template: its template object id, an int ordinal, an
 * int time unit and a formula string, each keyed by a FIELD_ constant.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMMeasurementTemplateValue extends BPMResource{
	
	public final static String FIELD_MT_OID = "MT_OID";
	public final static String FIELD_ORDINAL = "ORDINAL";	
	/**
	 * Time unit is a plain int, and this interface declares no constants for its allowed values.
	 */
	public final static String FIELD_TIMEUNIT = "TIMEUNIT";
	public final static String FIELD_FORMULA = "FORMULA";		

	public BPMObjectID getTemplateValueID();
	
	public BPMObjectID getMT_OID();
	public void setMT_OID(BPMObjectID mtOID);	

	public int getORDINAL();
	public void setORDINAL(int OrdinalmtOID);	
	
	public int getTIMEUNIT();
	public void setTIMEUNIT(int MTtime);
	
	public String getFORMULA();
	public void setFORMULA(String Formula);   
}
