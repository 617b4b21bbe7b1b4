/*
 * Stores each named String or byte[] value of a resource as one row with IS_STRING and IS_LARGE
 * flags, using the UTF-8 encoded length to choose whether the bytes go into VALUE or LARGE_VALUE.
 * putValues binds the four value columns in a fixed order, and readValues reads them back in that
 * same order. When the large column is lazily loaded, readValues returns a placeholder that
 * readLazyValues later replaces with the decoded value. On DBMS_ORACLE the large value is bound as
 * null at insert time and writeSecondPhase fills it with a separate UPDATE, so the two calls must
 * run in that order.
 */
package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStore;
import com.ibm.lwp.bpm.base.services.datastore.BPMDataStoreService;
import com.ibm.wps.util.IOUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Maps String or byte[] values to String keys. Values that are longer than
 * MAX_DIRECT_SIZE bytes when encoded are stored in the LARGE_VALUE column,
 * shorter ones in the VALUE column.
 */
public class BPMLargeParameterMapping extends BPMDependantMapping {
	//@formatter:off
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
          "\u00a9 Copyright Example Vendor 2004 - 2007" +
          " - All Rights reserved. US Government Users Restricted Rights - Use, " +
          "duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Example Vendor.";
	// @formatter:on

	public BPMLargeParameterMapping(String tableName) {
		// Defaults to eager loading, so readValues decodes a large value at once instead of
		// returning a placeholder.
		this(tableName, false);
	}

	protected BPMLargeParameterMapping(String tableName, String columPrefix) {
		this(tableName, columPrefix, false);
	}

	protected BPMLargeParameterMapping(String tableName, boolean lazyLoad) {
		// The prefix defaults to the base table name plus _DD.
		this(tableName, tableName + "_DD", lazyLoad);
	}

	protected BPMLargeParameterMapping(String tableName, String columPrefix, boolean lazyLoad) {
		// The prefix becomes the table that is actually written, while the owner column is named
		// after the base table: for base table X this yields table X_DD with columns X_OID, NAME,
		// IS_STRING, IS_LARGE, VALUE, LARGE_VALUE. putValues and readValues depend on the last
		// four staying in this order.
		this(columPrefix, new String[] { tableName + "_OID", "NAME", "IS_STRING", "IS_LARGE", "VALUE", "LARGE_VALUE" }, lazyLoad);
	}

	protected BPMLargeParameterMapping(String tableName, String[] columns, boolean lazyLoad) {
		// lazyLoad turns into a count of one lazily loaded column, which readValues tests as
		// lazyLoadColumns; false gives zero.
		super(tableName, columns, lazyLoad ? 1 : 0);
	}

	/**
	 * Binds IS_STRING, IS_LARGE, VALUE and LARGE_VALUE starting at index, so exactly four
	 * parameters are set whichever branch runs.
	 */
	@Override
	protected void putValues(Object values, PreparedStatement stmt, int index) throws SQLException {
		boolean isString = false;
		byte[] encodedValues = null;
		if (values instanceof String) {
			isString = true;
		}

		// A null value is stored with IS_STRING false and both value columns null, so readValues
		// decodes it back as a null byte array.
		if (values != null) {
			encodedValues = encode(values);
		}

		BPMDataStoreMapping.writeBoolean(stmt, index++, isString);

		// Example: a 300-character ASCII string encodes to 300 bytes, which is above
		// MAX_DIRECT_SIZE of 255, so it takes this branch and VALUE is null. A 200-character
		// string of two-byte characters encodes to 400 bytes and is also large, because the test
		// uses the encoded length.
		if (encodedValues != null && encodedValues.length > MAX_DIRECT_SIZE) {
			BPMDataStoreMapping.writeBoolean(stmt, index++, true);
			stmt.setNull(index++, Types.VARBINARY);
			// For DBMS 1002 the LARGE_VALUE parameter is bound as null here, and writeSecondPhase
			// writes values above MAX_DIRECT_SIZE.
			if (BPMDataStore.getDBMS() != BPMDataStoreService.DBMS_ORACLE) {
				stmt.setBytes(index++, encodedValues);
			}
			else {
				stmt.setNull(index++, Types.BLOB);
			}
		}
		else {
			BPMDataStoreMapping.writeBoolean(stmt, index++, false);
			if (encodedValues == null) {
				stmt.setNull(index++, Types.VARBINARY);
			}
			else {
				stmt.setBytes(index++, encodedValues);
			}
			if (BPMDataStore.getDBMS() != BPMDataStoreService.DBMS_CLOUDSCAPE && BPMDataStore.getDBMS() != BPMDataStoreService.DBMS_SQLSERVER) {
				stmt.setNull(index++, Types.BLOB);
			}
			else {
				stmt.setNull(index++, Types.LONGVARBINARY);
			}
		}
	}

	/**
	 * Reads the columns in the order putValues wrote them. Under lazy loading, a large value
	 * returns a placeholder without reading VALUE or LARGE_VALUE, and the choice of placeholder
	 * keeps the string-or-bytes flag for readLazyValues.
	 */
	@Override
	protected Object readValues(ResultSet rs, int index) throws SQLException {
		boolean isString = BPMDataStoreMapping.readBoolean(rs, index++);
		boolean isLarge = BPMDataStoreMapping.readBoolean(rs, index++);
		byte[] byteValues;

		if (isLarge) {
			if (lazyLoadColumns != 0)
				return isString ? BPMConstants.LAZY_LOAD_STRING : BPMConstants.LAZY_LOAD_BYTEARRAY;
			// not lazy loaded, so skip the VALUE column and read the large value directly
			index++;
			try {
				byteValues = IOUtils.toByteArray(rs.getBinaryStream(index++));
			}
			catch (IOException e) {
				// A failed stream read is reported as an SQLException.
				throw new SQLException(e.getMessage(), e);
			}
		}
		else {
			byteValues = rs.getBytes(index++);
		}
		return decode(byteValues, isString);
	}

	/**
	 * Turns a placeholder from readValues into the decoded value by streaming the column at index.
	 * Any other object, including an already loaded value, is returned unchanged.
	 */
	@Override
	protected Object readLazyValues(ResultSet rs, Object lazyLoadPlaceHolder, int index) throws SQLException {
		boolean isString;
		// Identity checks against the shared constants decide the decoding, because the
		// placeholder itself records whether the value was a string.
		if (lazyLoadPlaceHolder == BPMConstants.LAZY_LOAD_BYTEARRAY)
			isString = false;
		else if (lazyLoadPlaceHolder == BPMConstants.LAZY_LOAD_STRING)
			isString = true;
		else
			return lazyLoadPlaceHolder;

		Object value = null;
		byte[] byteValues;
		try {
			byteValues = IOUtils.toByteArray(rs.getBinaryStream(index));

		}
		catch (IOException e) {
			throw new SQLException(e.getMessage(), e);
		}
		return decode(byteValues, isString);

	}

	/**
	 * Returns the parameter data of the given resource.
	 */
	@Override
	public BPMDependantMap getDependantMap(BPMResourceImpl resource) {
		// The cast is unchecked, so the resource must implement ParameterDO or a
		// ClassCastException follows.
		return ((BPMResourceImpl.ParameterDO) resource).getParameterData();
	}

	/**
	 * On DBMS_ORACLE, values whose encoded form fits in MAX_DIRECT_SIZE were fully written by
	 * putValues and are skipped. Larger ones get LARGE_VALUE filled by an UPDATE keyed by owner ID
	 * and NAME. Other stores defer to the superclass.
	 */
	@Override
	protected void writeSecondPhase(BPMObjectIDImpl id, Object primaryKey, Object elem, BPMDataStoreContext context) throws SQLException {
		if (BPMDataStore.getDBMS() == BPMDataStoreService.DBMS_ORACLE) {
			if (encode(elem).length <= MAX_DIRECT_SIZE)
				return;

			StringBuffer query = new StringBuffer(100);
			// This writes the LARGE_VALUE of the row keyed by owner ID and NAME.
			query.append("UPDATE ").append(table).append(" SET LARGE_VALUE = ?");
			query.append(" WHERE ( (").append(columns[0]).append(" = ?) AND (NAME = ?) )");

			PreparedStatement st = context.prepareStatement(query.toString());
			// Parameters follow the placeholders: 1 is the encoded bytes, 2 is the owner ID in
			// columns[0], and 3 is NAME, bound by putSelector.
			st.setBytes(1, encode(elem));
			BPMMapping.writeObjectID(st, 2, id);
			putSelector(primaryKey, st, 3);

			context.executeUpdate();
		}
		else {
			super.writeSecondPhase(id, primaryKey, elem, context);
		}
	}

	/**
	 * Byte values pass through unchanged, including null. A string column read as null comes back
	 * as an empty string, and other bytes are decoded as UTF-8.
	 */
	static Object decode(byte[] encodedBytes, boolean isString) {
		Object result;

		if (!isString) {
			result = encodedBytes;
		}
		else {
			if (encodedBytes == null && isString)
				return new String();
			try {
				result = new String(encodedBytes, "UTF8");
			}
			catch (UnsupportedEncodingException e) {
				result = new byte[0];
			}
		}
		return result;
	}

	/**
	 * Strings become their UTF-8 bytes, and byte arrays are returned as the same array without
	 * copying. Any other non-null type is rejected with IllegalArgumentException, and putValues
	 * screens out null before calling.
	 */
	static byte[] encode(Object values) {
		byte[] byteValues = null;
		if (values instanceof String) {
			try {
				byteValues = ((String) values).getBytes("UTF8");
			}
			catch (UnsupportedEncodingException e) {
				// there is UTF8 support in the JVM, so this code is unreachable
			}
		}
		else if (values instanceof byte[]) {
			byteValues = (byte[]) values;
		}
		else {
			throw new IllegalArgumentException("Trying to store invalid parameter type: " + values.getClass().getName());
		}
		return byteValues;
	}

	/**
	 * Largest encoded length in bytes that still goes into VALUE; 256 bytes or more go to
	 * LARGE_VALUE.
	 */
	public static final int MAX_DIRECT_SIZE = 255;

	/**
	 * Entries that still hold a lazy placeholder report unchanged, since their real value was
	 * never loaded.
	 */
	@Override
	public boolean isChanged(Object dbMapKey) {
		return !isPlaceholder(dbMapKey);
	}

	/**
	 * Compares by identity with the two shared constants, so only those exact instances count as
	 * placeholders.
	 */
	public static boolean isPlaceholder(Object dbMapKey) {
		return (dbMapKey == BPMConstants.LAZY_LOAD_STRING || dbMapKey == BPMConstants.LAZY_LOAD_BYTEARRAY);
	}

}
