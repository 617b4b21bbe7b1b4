/*
 * A persisted measurement template with name and description columns and the object ID of its
 * category. The setters only change the in-memory fields. The template's own ID is the object ID
 * kept by BPMResourceImpl, which also receives the persister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMMeasurementTemplate;

public class BPMMeasurementTemplateImpl extends BPMResourceImpl implements BPMMeasurementTemplate {
// Columns
	private String _name = null ;
	private String _description = null ;
	/**
	 * Links the template to a category by that category's object ID rather than by holding the
	 * category object; null until set.
	 */
	private BPMObjectID _category_OID = null ;
public BPMMeasurementTemplateImpl(BPMMeasurementTemplatePersister persister) {
super(persister);
}

public BPMObjectID getMeasurementTemplateID() { return getObjectID(); }

	public String getName() { return _name; }
	public void setName(String inName) { _name = inName; }

	public String getDescription() { return _description; }
	public void setDescription(String inDescription) { _description = inDescription; }

	public BPMObjectID getCategory_OID() { return _category_OID; }
	public void setCategory_OID(BPMObjectID category_OID) { _category_OID = category_OID; }

}
