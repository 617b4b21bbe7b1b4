package com.ibm.lwp.bpm.base.datastore.impl;

import com.ibm.lwp.bpm.base.BPMResourceType;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.id.ObjectIDImpl;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Locale;

/**
 * Holds a table name and its column list and builds INSERT and UPDATE text from them. Its static
 * helpers bind and read typed values through JDBC, so every mapping encodes them the same way.
 * Booleans are stored as Y/N strings, nullable wrappers map to SQL NULL, empty non-null strings
 * are replaced by a marker, and locales are stored as their string form. Each write helper has a
 * read counterpart that expects the same column and index layout.
 */
public class BPMMapping {
	//@formatter:off
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " +
          "\u00a9 Copyright Example Vendor 2004 - 2007" +
          " - All Rights reserved. US Government Users Restricted Rights - Use, " +
          "duplication or disclosure restricted by GSA ADP Schedule " +
          "Contract with Example Vendor.";
	// @formatter:on

	public final static String TRUE_DBVALUE = "Y";
	public final static String FALSE_DBVALUE = "N";
	/**
	 * WHERE-clause fragments: for example, "FLAG " + TRUE_DBCONDITION gives FLAG = 'Y'.
	 */
	public final static String TRUE_DBCONDITION = "= '" + TRUE_DBVALUE + "'";
	public final static String FALSE_DBCONDITION = "= '" + FALSE_DBVALUE + "'";
	/**
	 * Written in place of "" by writeNotNullString and turned back into "" by readNotNullString.
	 */
	private final static String WPS_EMPTY_STRING = "_-_empty_string_-_";

	/**
	 * Both statement builders read these fields, so they must be set before either builder is
	 * called.
	 */
	public String table, columns[];

	/**
	 * Example: table T with columns {A, B} gives INSERT INTO T (A, B) VALUES (?, ?). There is one
	 * placeholder per column, in column order, so bind indexes match the columns array.
	 */
	protected String computeInsertStatement() {
		StringBuffer insertStatement = new StringBuffer(200);

		insertStatement.append("INSERT INTO ").append(table).append(" (");
		for (int i = 0; i < columns.length; ++i) {
			String oneColumn = columns[i];
			insertStatement.append(oneColumn);
			if (i < columns.length - 1) {
				insertStatement.append(", ");
			}
		}
		insertStatement.append(") VALUES (");
		for (int i = 0; i < columns.length; ++i) {
			insertStatement.append("?");
			if (i < columns.length - 1) {
				insertStatement.append(", ");
			}
		}
		insertStatement.append(")");
		return insertStatement.toString();
	}

	/**
	 * Only columns from skipColumns onward appear in SET, and no WHERE clause is added here.
	 * Example: columns {A, B, C} with skipColumns 1 give UPDATE T SET B = ?, C = ?, where bind
	 * index 1 refers to columns[1].
	 */
	protected String computePartialUpdateStatement(int skipColumns) {
		StringBuffer updateStatement = new StringBuffer(200);

		updateStatement.append("UPDATE ").append(table).append(" SET ");
		for (int i = skipColumns; i < columns.length; ++i) {
			String oneColumn = columns[i];
			updateStatement.append(oneColumn).append(" = ?");
			if (i < columns.length - 1) {
				updateStatement.append(", ");
			}
		}
		return updateStatement.toString();
	}

	public static void writeBoolean(PreparedStatement stmt, int index, boolean value) throws SQLException {
		stmt.setString(index, value ? TRUE_DBVALUE : FALSE_DBVALUE);
	}

	/**
	 * This code does not fail gacefully on bad data stores. If the data store was tampered with and a third
	 * value was plugged in instead of N and Y the code will always interpret the value as false.
	 */
	public static boolean readBoolean(ResultSet rs, int index) throws SQLException {
		// A NULL column reads as false as well, so only an exact "Y" yields true.
		String dbValue = rs.getString(index);
		if (dbValue != null) {
			return (dbValue.equals(TRUE_DBVALUE));
		}
		else
			return false;
	}

	public static void writeBooleanObject(PreparedStatement stmt, int index, Boolean value) throws SQLException {
		if (value == null) {
			stmt.setNull(index, Types.CHAR);
		}
		else {
			writeBoolean(stmt, index, value.booleanValue());
		}
	}

	public static Boolean readBooleanObject(ResultSet rs, int index) throws SQLException {
		boolean value = readBoolean(rs, index);
		// wasNull reports on the column readBoolean just fetched, so a NULL column gives null
		// rather than Boolean.FALSE.
		if (rs.wasNull()) {
			return null;
		}
		else {
			return new Boolean(value);
		}
	}

	public static void writeObjectID(PreparedStatement stmt, int index, BPMObjectIDImpl value) throws SQLException {
		BPMObjectIDImpl.write(value, stmt, index);
	}

	public static BPMObjectIDImpl readObjectID(ResultSet rs, int index, BPMResourceType defaultType) throws SQLException {
		return (BPMObjectIDImpl) BPMObjectIDImpl.read(rs, index, defaultType);
	}

	public static void writeWPSObjectID(PreparedStatement stmt, int index, ObjectID value) throws SQLException {
		ObjectIDImpl.write((ObjectIDImpl) value, stmt, index);
	}

	public static ObjectID readWPSObjectID(ResultSet rs, int index, ResourceType defaultType) throws SQLException, DataBackendException {
		return ObjectIDImpl.read(rs, index, defaultType);
	}

	public static void writeResourceType(PreparedStatement stmt, int index, BPMResourceType type) throws SQLException {
		if (type == null) {
			stmt.setNull(index, Types.INTEGER);
		}
		else {
			stmt.setInt(index, type.intValue());
		}
	}

	public static BPMResourceType readResourceType(ResultSet rs, int index) throws SQLException {
		// getInt returns 0 for NULL, so wasNull is what separates a missing type from type 0.
		int intValue = rs.getInt(index);
		if (rs.wasNull())
			return null;
		else
			return BPMResourceType.fromInt(intValue);
	}

	/**
	 * Stores the resource type of the ID and the ID itself.
	 * 
	 * @param index The index of the resource type column. The ID is written starting at
	 *            <code>index+1</code>.
	 */
	public static void writeResourceTypeAndObjectID(PreparedStatement stmt, int index, BPMObjectIDImpl value) throws SQLException {

		// A null ID still fills the type column with NULL, so the ID always starts at index + 1.
		if (value == null)
			stmt.setNull(index++, Types.INTEGER);
		else
			writeResourceType(stmt, index++, value.getResourceType());

		BPMObjectIDImpl.write(value, stmt, index);
	}

	public static BPMObjectIDImpl readResourceTypeAndObjectID(ResultSet rs, int index) throws SQLException {
		BPMResourceType type = readResourceType(rs, index++);
		// A NULL type column becomes UNSPECIFIED, which is then passed as the default type for
		// reading the ID from the next column.
		if (type == null)
			type = BPMResourceType.UNSPECIFIED;
		return readObjectID(rs, index, type);
	}

	public static void writeIntegerObject(PreparedStatement stmt, int index, Integer value) throws SQLException {
		if (value == null)
			stmt.setNull(index, java.sql.Types.INTEGER);
		else
			stmt.setInt(index, value.intValue());
	}

	public static Integer readIntegerObject(ResultSet rs, int index) throws SQLException {
		// As in readResourceType, wasNull separates NULL from a stored 0.
		int value = rs.getInt(index);
		if (rs.wasNull())
			return null;
		else
			return new Integer(value);
	}

	public static void writeNotNullString(PreparedStatement stmt, int index, String value) throws SQLException {
		if (value == null)
			throw new IllegalArgumentException("String must not be null!");
		// Empty strings are stored as the marker, so this column never receives a zero-length
		// string.
		if (value.length() == 0) {
			stmt.setString(index, WPS_EMPTY_STRING);
		}
		else {
			stmt.setString(index, value);
		}
	}

	/**
	 * @return null if the string was null, a string not containing WPS_EMPTY_STRING if the string was
	 *         originally "", the string that was originally stored otherwise.
	 */
	public static String readNotNullString(ResultSet rs, int index) throws SQLException {
		// NULL stays null and the marker becomes ""; any other text is returned as stored.
		String s = rs.getString(index);
		if (WPS_EMPTY_STRING.equals(s))
			return "";
		else
			return s;
	}

	public static void writeCharacter(PreparedStatement stmt, int index, Character value) throws SQLException {
		if (value == null)
			stmt.setNull(index, Types.CHAR);
		else
			stmt.setString(index, value.toString());
	}

	public static Character readCharacter(ResultSet rs, int index) throws SQLException {
		String value = rs.getString(index);
		// Only the first character of the stored text is kept.
		if (value != null)
			return new Character(value.charAt(0));
		else
			return null;
	}

	/**
	 * The locale is stored in its toString form, such as en_US, which readLocale turns back into a
	 * Locale with LocaleUtils.parseLocale.
	 */
	public static void writeLocale(PreparedStatement stmt, int index, Locale value) throws SQLException {
		if (value == null)
			stmt.setNull(index, Types.VARCHAR);
		else
			stmt.setString(index, value.toString());
	}

	public static Locale readLocale(ResultSet rs, int index) throws SQLException {
		String value = rs.getString(index++);
		if (value != null)
			return LocaleUtils.parseLocale(value);
		else
			return null;
	}

}
