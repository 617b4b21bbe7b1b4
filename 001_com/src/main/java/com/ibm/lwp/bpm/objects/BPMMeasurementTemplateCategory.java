/*
 * Describes a category that measurement templates refer to through their category object id; it
 * holds a name and a description, keyed by the FIELD_ constants.
 */
package com.ibm.lwp.bpm.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.BPMResource;

public interface BPMMeasurementTemplateCategory extends BPMResource{
		
	public final static String FIELD_NAME = "Name";
	public final static String FIELD_DESCRIPTION = "Description";
	
	public BPMObjectID getMeasurementTemplateCategoryID();
	
	public String getName();
	public void setName(String inName);
	
	public String getDescription();
	public void setDescription(String inDescription);	

}
