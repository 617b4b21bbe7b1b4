package com.ibm.lwp.bpm.base.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Defers loading of locale rows: readValues returns the shared LAZY_LOAD_STRINGARRAY placeholder
 * for every row, and readLazyValues later does the real column read through the superclass.
 * putValues rejects placeholders and isChanged reports them as unchanged, so an entry that was
 * never loaded is not written.
 */
public class BPMLazyLocaleDataMapping extends BPMLocaleDataMapping {
	//@formatter:off
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
          "\u00a9 Copyright Example Vendor 2004 - 2007" +
          " - All Rights reserved. US Government Users Restricted Rights - Use, " +
          "duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Example Vendor.";
	// @formatter:on
	protected BPMLazyLocaleDataMapping(String tableName, String columnPrefix, String[] columns, int columnCount) {
		// Passing true marks every entry column after the selector as lazily loaded.
		super(tableName, columnPrefix, columns, columnCount, true);
	}

	public BPMLazyLocaleDataMapping(String tableName, String[] columns) {
		// Passes null as the table name and the given name as the column prefix, in the same way
		// as the public constructor of BPMLocaleDataMapping.
		this(null, tableName, columns, 1);
	}

	@Override
	protected void putValues(Object elem, PreparedStatement stmt, int index) throws SQLException {
		if (isPlaceholder(elem))
			throw new IllegalArgumentException("Internal error: Unable to write placeholder objects!");
		else
			super.putValues(elem, stmt, index);
	}
	
	@Override
	protected Object readValues(ResultSet rs, int index) throws SQLException {
		return BPMConstants.LAZY_LOAD_STRINGARRAY;
	}

	@Override
	protected Object readLazyValues(ResultSet rs, Object lazyLoadPlaceHolder, int index) throws SQLException {
		return super.readValues(rs, index);
	}
	
	@Override
	public boolean isChanged(Object dbMapKey) {
		return !isPlaceholder(dbMapKey);
	}

	public static final boolean isPlaceholder(Object obj) {
		return obj == BPMConstants.LAZY_LOAD_STRINGARRAY;
	}
}
