/*
 * Describes a measurement template with a name, a description and the object id of its category;
 * the FIELD_ constants give the string keys for those three attributes.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMMeasurementTemplate extends BPMResource{
		
	public final static String FIELD_NAME = "Name";
	public final static String FIELD_DESCRIPTION = "Description";
	public final static String FIELD_CATEGORY_OID = "Category_OID";

	public BPMObjectID getMeasurementTemplateID();
	
	public String getName();
	public void setName(String inName);
	
	public String getDescription();
	public void setDescription(String inDescription);
	
	public BPMObjectID getCategory_OID();
	public void setCategory_OID(BPMObjectID category_OID);	

}
