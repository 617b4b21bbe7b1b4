/*
 * Persists measurement template statuses in the WBPM.MEASUREMENTTEMPLATESTATUS table. The nested
 * Mapping lists the columns, creates empty BPMMeasurementTemplateStatusImpl objects, and moves the
 * template OID, colour and zone to and from JDBC. findByMT_OID filters rows by template OID
 * through the persister returned by getPersister.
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

public class BPMMeasurementTemplateStatusPersister extends BPMResourcePersister {
	private static BPMMeasurementTemplateStatusPersister persister;
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor Inc." +
			" 2001, 2007 - All Rights reserved. US Government Users Restricted Rights " +
			"- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

public static final BPMMeasurementTemplateStatusPersister INSTANCE = new BPMMeasurementTemplateStatusPersister();
private BPMMeasurementTemplateStatusPersister() {
super(new Mapping());
// Links the mapping back once the superclass constructor has finished, since this cannot be passed
// inside the super call.
theMapping.setPersister(this);
}
/**
 * Creates the persister on the first call and returns that same object afterwards.
 */
public static BPMMeasurementTemplateStatusPersister getPersister() {
	if (persister == null) {
		persister = new BPMMeasurementTemplateStatusPersister();
	}
	return persister;
}
private static final class Mapping extends BPMDataStoreMapping {
Mapping() {
// The three names after MODIFIED must stay in step with the order that putValues and getValues
// use.
super(MODE_WITH_OID,
"WBPM",
"MEASUREMENTTEMPLATESTATUS",
new String[] {
"OID",
"CREATED",
"MODIFIED",
"MT_OID" ,
"MT_COLOR" ,
"MT_ZONE" ,
},
null);
}
public BPMResourceImpl getResourceImpl() {
	return new BPMMeasurementTemplateStatusImpl((BPMMeasurementTemplateStatusPersister) persister);
}
	public BPMResourceType getResourceType() { return BPMResourceType.MEASUREMENTTEMPLATESTATUS; }

/**
 * Writes MT_OID, MT_COLOR and MT_ZONE from startIndex on; an unset colour or zone goes out as -1,
 * not as SQL NULL.
 */
protected void putValues(BPMResourceImpl theResource, PreparedStatement ps, int startIndex) throws SQLException {
	BPMMeasurementTemplateStatusImpl r = (BPMMeasurementTemplateStatusImpl) theResource;
	int index = startIndex;
	writeObjectID(ps, index++, (BPMObjectIDImpl)r.getMT_OID());
ps.setInt(index++, r.getMT_COLOR());
ps.setInt(index++, r.getMT_ZONE());
}

protected void getValues(BPMResourceImpl theResource, ResultSet rs, int startIndex)
	throws SQLException {
	BPMMeasurementTemplateStatusImpl r = (BPMMeasurementTemplateStatusImpl) theResource;
	int index = startIndex;
	// The template ID is read tagged as a MEASUREMENTTEMPLATE resource.
	r.setMT_OID(readObjectID(rs, index++, BPMResourceType.MEASUREMENTTEMPLATE));
// ResultSet.getInt returns 0 for SQL NULL, so a null column comes back as 0 rather than -1.
r.setMT_COLOR(rs.getInt(index++));
r.setMT_ZONE(rs.getInt(index++));
}
}
//find methods implemented at the persister level

	public List findByMT_OID(BPMObjectID parameter) throws DataBackendException {

		// A non-BPMObjectIDImpl argument throws ClassCastException here.
		BPMCondition condition = BPMConditionsExt.foreignOIDCondition("MT_OID", (BPMObjectIDImpl) parameter);

		return getPersister().findInternal(condition);

	}


}
