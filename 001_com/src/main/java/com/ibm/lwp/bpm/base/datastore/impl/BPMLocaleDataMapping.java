package com.ibm.lwp.bpm.base.datastore.impl;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Stores each locale's string array as one row, with the locale as the selector column and one
 * string column per array entry. putValues and readValues bind or read exactly nEntries
 * consecutive columns starting at the given index.
 */
public class BPMLocaleDataMapping extends BPMDependantMapping {
	//@formatter:off
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
          "\u00a9 Copyright Example Vendor 2004 - 2007" +
          " - All Rights reserved. US Government Users Restricted Rights - Use, " +
          "duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Example Vendor.";
	// @formatter:on

	final protected int nEntries;

	protected BPMLocaleDataMapping(String tableName, String columnPrefix, String[] columnNames, int columnCount, boolean lazyLoad) {
		// With lazyLoad every entry column is marked lazy; without it none are.
		super(tableName, columnPrefix, columnNames, columnCount, lazyLoad ? columnNames.length - (columnCount + 1) : 0);
		// Columns past the first columnCount + 1 are entries: for example, four column names with
		// columnCount 1 give nEntries 2.
		nEntries = columnNames.length - (columnCount + 1);

	}

	protected BPMLocaleDataMapping(String tableName, String columnPrefix, String[] columnNames, int columnCount) {
		this(tableName, columnPrefix, columnNames, columnCount, false);
	}

	public BPMLocaleDataMapping(String tableName, String[] columnNames) {
		this(null, tableName, columnNames, 1);
	}

	@Override
	protected void putValues(Object elem, PreparedStatement stmt, int index) throws SQLException {
		// The array must have at least nEntries elements; extra elements are ignored.
		String[] arrays = (String[]) elem;
		for (int i = 0; i < nEntries; i++) {
			stmt.setString(index++, arrays[i]);
		}
	}

	@Override
	protected Object readValues(ResultSet rs, int index) throws SQLException {
		String[] retVal = new String[nEntries];
		for (int i = 0; i < nEntries; i++) {
			retVal[i] = rs.getString(index++);
		}
		return retVal;
	}

	/**
	 * Returns the locale data of the given resource.
	 */
	@Override
	public BPMDependantMap getDependantMap(BPMResourceImpl resource) {
		return ((BPMResourceImpl.LocaleDO) resource).getLocaleData();
	}

	/**
	 * The locale is read back from its stored string form through readLocale, which parses what
	 * putSelector wrote.
	 */
	@Override
	public Object readSelector(ResultSet rs, int index) throws SQLException {
		return readLocale(rs, index);
	}

	@Override
	public void putSelector(Object selector, PreparedStatement stmt, int index) throws SQLException {
		writeLocale(stmt, index, (Locale) selector);
	}
}
