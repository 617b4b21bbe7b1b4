/*
 * Persists measurement templates in the WBPM.MEASUREMENTTEMPLATE table. A nested Mapping lists the
 * columns, creates empty BPMMeasurementTemplateImpl objects, and copies name, description and
 * category OID to and from JDBC. The finders each build a one-column BPMCondition and pass it to
 * findInternal on the persister returned by getPersister.
 */
package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMCondition;
import com.ibm.lwp.bpm.base.datastore.impl.BPMConditionsExt;
import com.ibm.lwp.bpm.base.datastore.impl.BPMDataStoreMapping;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourcePersister;
import com.ibm.wps.util.DataBackendException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

public class BPMMeasurementTemplatePersister extends BPMResourcePersister {
	private static BPMMeasurementTemplatePersister persister;
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc." +
			" 2001, 2007 - All Rights reserved. US Government Users Restricted Rights " +
			"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

/**
 * Built eagerly when the class loads; getPersister keeps its own lazily built instance in the
 * persister field instead of returning this one.
 */
public static final BPMMeasurementTemplatePersister INSTANCE = new BPMMeasurementTemplatePersister();
private BPMMeasurementTemplatePersister() {
super(new Mapping());
// The mapping can only be linked back after super returns, because this cannot be used in the
// arguments of the super call.
theMapping.setPersister(this);
}
/**
 * Creates the instance on the first call and returns that same object on every later call.
 */
public static BPMMeasurementTemplatePersister getPersister() {
	if (persister == null) {
		persister = new BPMMeasurementTemplatePersister();
	}
	return persister;
}
private static final class Mapping extends BPMDataStoreMapping {
Mapping() {
// OID, CREATED and MODIFIED lead the list; putValues and getValues walk NAME, DESCRIPTION and
// Category_OID in the order listed here, so reordering one side shifts values into the wrong
// columns.
super(MODE_WITH_OID,
"WBPM",
"MEASUREMENTTEMPLATE",
new String[] {
"OID",
"CREATED",
"MODIFIED",
"NAME",
"DESCRIPTION" ,
"Category_OID" ,
},
null);
}
public BPMResourceImpl getResourceImpl() {
	return new BPMMeasurementTemplateImpl((BPMMeasurementTemplatePersister) persister);
}
	public BPMResourceType getResourceType() { return BPMResourceType.MEASUREMENTTEMPLATE; }

/**
 * Binds three parameters from startIndex on: with startIndex 4, NAME goes to 4, DESCRIPTION to 5
 * and the category OID to 6. The cast throws ClassCastException for a BPMObjectID that is not a
 * BPMObjectIDImpl.
 */
protected void putValues(BPMResourceImpl theResource, PreparedStatement ps, int startIndex) throws SQLException {
	BPMMeasurementTemplateImpl r = (BPMMeasurementTemplateImpl) theResource;
	int index = startIndex;
	//NAME
	ps.setString(index++, r.getName());
	//DESCRIPTION
	ps.setString(index++, r.getDescription());
		//Category_OID
	writeObjectID(ps, index++, (BPMObjectIDImpl)r.getCategory_OID());
}

protected void getValues(BPMResourceImpl theResource, ResultSet rs, int startIndex)
	throws SQLException {
	BPMMeasurementTemplateImpl r = (BPMMeasurementTemplateImpl) theResource;
	int index = startIndex;
	//Name
		r.setName(rs.getString(index++));
//Description
		r.setDescription(rs.getString(index++));
// The category ID is read tagged with the template-category resource type.
r.setCategory_OID(readObjectID(rs, index++, BPMResourceType.MEASUREMENTTEMPLATECATEGORY));
}
}
//find methods implemented at the persister level


	public List findByName(String parameter) throws DataBackendException {

		// Matches the Name column against the given string.
		BPMCondition condition = BPMConditionsExt.stringValueCondition("Name", parameter);

		return getPersister().findInternal(condition);

	}
	public List findByCategory_OID(BPMObjectID parameter) throws DataBackendException {

		// The argument must be a BPMObjectIDImpl, or the cast throws ClassCastException.
		BPMCondition condition = BPMConditionsExt.OIDValueCondition("Category_OID", (BPMObjectIDImpl) parameter);

		return getPersister().findInternal(condition);

	}


}
