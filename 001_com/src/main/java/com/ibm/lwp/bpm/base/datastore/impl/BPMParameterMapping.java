package com.ibm.lwp.bpm.base.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Mapping for storing parameters in a table.
 * <p>
 * The tablename is "?_DD" with ? replaced by the prefix given in constructor.
 * </p>
 */
public class BPMParameterMapping extends BPMDependantMapping {

    private static final String COPYRIGHT = "/illegal/";

    /**
     * For prefix "X" the table is "X_DD" with the columns "X_OID", "NAME" and "VALUE", in that
     * order.
     */
    public BPMParameterMapping(String prefix) {
        super(prefix + "_DD",
              new String[] {prefix + "_OID", "NAME","VALUE"});
    }

    /** for subclasses using their own table and columns */
    protected BPMParameterMapping(String tablename, String[] cols) {
        super(tablename, cols);
    }

    /** {@inheritDoc} */
    protected void putValues(Object value, PreparedStatement ps, int idx) throws SQLException {
        // Values are written as strings. A value of any other type fails here with
        // ClassCastException.
        BPMDataStoreMapping.writeNotNullString(ps, idx, (String) value);
    }

    /** {@inheritDoc} */
	protected Object readValues(ResultSet rs, int idx) throws SQLException {
        return BPMDataStoreMapping.readNotNullString(rs, idx);
    }

    /**
     * Used to distinguish between Parameters and Preferences.
     * @param resourceImpl the resource, must be a ParameterDO
     * @return the parameter data of the resource
     */
    public BPMDependantMap getDependantMap(BPMResourceImpl resourceImpl) {
        // Throws ClassCastException if the resource does not implement ParameterDO.
        return ((BPMResourceImpl.ParameterDO) resourceImpl).getParameterData();
    }

}
