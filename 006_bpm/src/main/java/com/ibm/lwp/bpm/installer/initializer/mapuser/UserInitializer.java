/*
 * Rebuilds the userattribute table from the en_US label rows whose keys start with
 * wbse.usersettings. execute builds the SQL, deletes every existing row and runs the label query,
 * then insertUserMap reads the stored result set and inserts one row per label. mapKeyToAttribute
 * supplies each row's attribute name. The work runs in one transaction that is committed on
 * success; on failure it is left open with auto-commit off, and the caller has to roll it back.
 */
package com.ibm.lwp.bpm.installer.initializer.mapuser;

import com.ibm.lwp.bpm.installer.initializer.DBInitializer;
import com.ibm.lwp.bpm.installer.initializer.DBInitializerException;
import com.ibm.lwp.bpm.installer.initializer.ErrorType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class UserInitializer implements DBInitializer {

	/**
	 * These static fields are shared by all instances; init rebuilds the SQL strings on every
	 * execute.
	 */
	private static Connection conn = null;
	private static String insertUserMapSql = null;
	private static String deleteAllUserMaps = null;
	private String schema = null;
	private String table = "userattribute";
	private String labeltable = "label";
	
	/**
	 * Carries the label query result from execute into insertUserMap, so the query has to run
	 * first.
	 */
	private static ResultSet results = null;
	
	private static String key = "wbse.usersettings.%";
	private static String readAllLabels = null;
	private String[] keys = {
		"wbse.usersettings.map.user.email",
		"wbse.usersettings.map.user.photo",
		"wbse.usersettings.map.user.fullname",
		"wbse.usersettings.map.user.1",
		"wbse.usersettings.map.user.2",
		"wbse.usersettings.map.user.3",
		"wbse.usersettings.map.user.4",
		"wbse.usersettings.map.user.5",
		"wbse.usersettings.map.user.6",
		"wbse.usersettings.map.user.7"};

	private String[] defaultAttributes = {
		"mail",
		"jpegPhoto",
		"cn",
		"telephoneNumber",
		"roomNumber",
		"countryName",
		"secretary",
		"stateOrProvinceName",
		"employeeNumber",
		"facsimileTelephoneNumber"};

	private int SIZE = 10;
	/**
	 * Next row id, incremented per inserted row and kept across calls on the same instance.
	 */
	private long id = 41000000000000L;
	
	private boolean debug = false;

	private void init() {
		// Prefix the table names with the schema when one is set
		table = "userattribute";
		if (null != schema && !schema.equals(""))
			table = schema + "." + table;
		long time = new Date().getTime();
		// The time is captured once and written into the SQL text, so every row from one run has
		// identical timestamps; the placeholders left over are parameters 2 to 4.
		insertUserMapSql = "insert into " + table + " values (?," + time + ","
			+ time + ",?,?,?)";
		deleteAllUserMaps = "delete from " + table;
		
		labeltable = "label";
		if (null != schema && !schema.equals(""))
			labeltable = schema + "." + labeltable;
		readAllLabels = "select * from " + labeltable + " where LABEL_KEY LIKE '" + key + "' and LOCALE='en_US'";
	}
	
	public void execute(Connection conn) throws DBInitializerException {
		this.conn = conn;
		this.init();
		PreparedStatement rpstmt = null;
		try {
			// Auto-commit is off so the delete and every insert form a single transaction.
			this.conn.setAutoCommit(false);
			this.deleteUserMap(this.conn);
			
			// Read the mappings from Label table			
			rpstmt = this.conn.prepareStatement(readAllLabels);
			results = rpstmt.executeQuery();
		
			if (!this.insertUserMap(this.conn)) {
				System.err.println("Error on User Mapping Initialization!");
			}
			this.conn.commit();
			this.conn.setAutoCommit(true);
			results.close();
			rpstmt.close();
			
		} catch (SQLException e1) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception!", e1);
		} finally {
			// This only closes resources; a failure before commit leaves the transaction open and
			// auto-commit off.
			closeQuietly(results, rpstmt);
		}
	}

	/**
	 * Each close gets its own try, so an error closing the result set still lets the statement
	 * close, and null arguments are skipped.
	 */
	private static void closeQuietly(ResultSet rs, PreparedStatement ps) {
		try {
			if (rs != null) rs.close();
		} catch (SQLException e) {
		}
		try {
			if (ps != null) ps.close();
		} catch (SQLException e) {
		}
	}

	/**
	 * Delete the Records in UserAttributes Table
	 */
	private void deleteUserMap(Connection conn) throws DBInitializerException {
		PreparedStatement pstmt = null;
		if (debug) {
			System.err.println("###deleteUserMap");
		}
		try {
			pstmt = conn.prepareStatement(deleteAllUserMaps);
			pstmt.executeUpdate();
			pstmt.close();

		} catch (SQLException e1) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while delete User Attributes!", e1);
		} finally {
			closeQuietly(null, pstmt);
		}
	}

	/**
	 * Iterates through the result set - inserts the mappings
	 */

	private boolean insertUserMap(Connection conn)
		throws DBInitializerException {

		PreparedStatement pstmt = null;
		ResultSet inRS = null;
		int count = 0;
		boolean result = true;

		try {
			pstmt = conn.prepareStatement(insertUserMapSql);
			inRS = results;

			if (debug) {
				System.err.println("STARTING insertUserMap()");
			}

			// Each label row becomes one insert: the attribute name from its key (column 4), the
			// key itself, and a running order value starting at 0.
			while (inRS.next()) { // loop through the results from the select		
				if (debug) {
					System.err.println("OID="+ new Long(inRS.getLong(1))+
							"KEY="+ inRS.getString(4)+
							"Value="+ inRS.getString(6)+
							"Default Value="+inRS.getString(7));
				}
						
				pstmt.setLong(1, id);
				pstmt.setString(2, this.mapKeyToAttribute(inRS.getString(4)));
				pstmt.setString(3, inRS.getString(4));
				pstmt.setInt(4, count);

				pstmt.executeUpdate();

				id++;
				count++;
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
			count = 0;
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while insert User Attribute!", e1);
		} finally {
			closeQuietly(null, pstmt);
		}

		// Stays true on every path that returns normally; a SQL error throws instead.
		return result;

	}
	
	/**
	 * Maps a label key to the default attribute at the same index, for example the photo key to
	 * jpegPhoto; a key that matches no entry, null included, yields badattribute.
	 */
	private String mapKeyToAttribute(String key) throws DBInitializerException {
		String value = "badattribute";
		
		// The tests do not stop at a match, but the keys are all different, so at most one
		// assignment happens.
		if (keys[0].equals(key)) {
			value = defaultAttributes[0];
		}
		if (keys[1].equals(key)) {
			value = defaultAttributes[1];
		}
		if (keys[2].equals(key)) {
			value = defaultAttributes[2];
		}
		if (keys[3].equals(key)) {
			value = defaultAttributes[3];
		}
		if (keys[4].equals(key)) {
			value = defaultAttributes[4];
		}

		if (keys[5].equals(key)) {
			value = defaultAttributes[5];
		}
		if (keys[6].equals(key)) {
			value = defaultAttributes[6];
		}
		if (keys[7].equals(key)) {
			value = defaultAttributes[7];
		}
		
		if (keys[8].equals(key)) {
			value = defaultAttributes[8];
		}		
		if (keys[9].equals(key)) {
			value = defaultAttributes[9];
		}		

		return value;		
	}

	/**
	 * @return Returns the schema.
	 */
	public String getSchema() {
		return schema;
	}

	/**
	 * @param schema The schema to set.
	 */
	public void setSchema(String schema) {
		this.schema = schema;
	}

}
