/*
 * Persists measurement template values in the WBPM.MEASUREMENTTEMPLATEVALUE table. The nested
 * Mapping lists the columns, creates empty BPMMeasurementTemplateValueImpl objects, and moves
 * template OID, ordinal, time unit and formula to and from JDBC. Two finders select rows by
 * template OID, alone or together with an ordinal, through the persister returned by getPersister.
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

public class BPMMeasurementTemplateValuePersister extends BPMResourcePersister {
	private static BPMMeasurementTemplateValuePersister persister;
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc." +
			" 2001, 2007 - All Rights reserved. US Government Users Restricted Rights " +
			"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

public static final BPMMeasurementTemplateValuePersister INSTANCE = new BPMMeasurementTemplateValuePersister();
private BPMMeasurementTemplateValuePersister() {
super(new Mapping());
// Linked after super returns, as this cannot be used in the arguments of the super call.
theMapping.setPersister(this);
}
/**
 * Lazily creates the persister on the first call and reuses it on later calls.
 */
public static BPMMeasurementTemplateValuePersister getPersister() {
	if (persister == null) {
		persister = new BPMMeasurementTemplateValuePersister();
	}
	return persister;
}
private static final class Mapping extends BPMDataStoreMapping {
Mapping() {
// The four names after MODIFIED must match the order of putValues and getValues.
super(MODE_WITH_OID,
"WBPM",
"MEASUREMENTTEMPLATEVALUE",
new String[] {
"OID",
"CREATED",
"MODIFIED",
"MT_OID" ,
"ORDINAL" ,
"TIMEUNIT" ,
"FORMULA" ,
},
null);
}
public BPMResourceImpl getResourceImpl() {
	return new BPMMeasurementTemplateValueImpl((BPMMeasurementTemplateValuePersister) persister);
}
	public BPMResourceType getResourceType() { return BPMResourceType.MEASUREMENTTEMPLATEVALUE; }

/**
 * Binds four parameters: with startIndex 4, MT_OID goes to 4, ORDINAL to 5, TIMEUNIT to 6 and
 * FORMULA to 7.
 */
protected void putValues(BPMResourceImpl theResource, PreparedStatement ps, int startIndex) throws SQLException {
	BPMMeasurementTemplateValueImpl r = (BPMMeasurementTemplateValueImpl) theResource;
	int index = startIndex;
	writeObjectID(ps, index++, (BPMObjectIDImpl)r.getMT_OID());
ps.setInt(index++, r.getORDINAL());
ps.setInt(index++, r.getTIMEUNIT());
ps.setString(index++, r.getFORMULA());
}

protected void getValues(BPMResourceImpl theResource, ResultSet rs, int startIndex)
	throws SQLException {
	BPMMeasurementTemplateValueImpl r = (BPMMeasurementTemplateValueImpl) theResource;
	int index = startIndex;
	// The template ID is read tagged as a MEASUREMENTTEMPLATE resource.
	r.setMT_OID(readObjectID(rs, index++, BPMResourceType.MEASUREMENTTEMPLATE));
// getInt yields 0 for SQL NULL, so a null ordinal or time unit reads back as 0, not -1.
r.setORDINAL(rs.getInt(index++));
r.setTIMEUNIT(rs.getInt(index++));
r.setFORMULA(rs.getString(index++));
}
}
//find methods implemented at the persister level

	public List findByMT_OID(BPMObjectID parameter) throws DataBackendException {

		// A non-BPMObjectIDImpl argument throws ClassCastException here.
		BPMCondition condition = BPMConditionsExt.foreignOIDCondition("MT_OID", (BPMObjectIDImpl) parameter);

		return getPersister().findInternal(condition);

	}
	public List findByMT_OIDAndOrdinal(BPMObjectID parameter1,int parameter2) throws DataBackendException {

		// Builds one condition from the MT_OID and ORDINAL column names and their values; the ID
		// cast has the same ClassCastException risk as above.
		BPMCondition condition = BPMConditionsExt.objectIDAndIntCondition("MT_OID", (BPMObjectIDImpl) parameter1, "ORDINAL", parameter2);

		return getPersister().findInternal(condition);

	}


}
