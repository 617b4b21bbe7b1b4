/*
 * A persisted measurement template category with name and description columns. Its ID is the
 * object ID held by BPMResourceImpl, and the setters only change the in-memory fields. The
 * persister passed in is handed to the superclass.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplateCategory;

public class BPMMeasurementTemplateCategoryImpl extends BPMResourceImpl implements BPMMeasurementTemplateCategory {
// Columns
	private String _name = null ;
	private String _description = null ;
public BPMMeasurementTemplateCategoryImpl(BPMMeasurementTemplateCategoryPersister persister) {
super(persister);
}

/**
 * Simply another name for the resource's object ID; it is not stored separately.
 */
public BPMObjectID getMeasurementTemplateCategoryID() { return getObjectID(); }

	public String getName() { return _name; }
	public void setName(String inName) { _name = inName; }

	public String getDescription() { return _description; }
	public void setDescription(String inDescription) { _description = inDescription; }

}
