/*
 * Rebuilds the hierarchy table from the en_US label rows whose keys start with wbse.hierarchies.
 * execute sets the shared connection, builds the SQL through init, deletes every existing row,
 * runs the label query and hands its open result set to insertHierarchyMap through a static field.
 * fillStatement then fills the per-key columns of each row. The delete and all inserts run in one
 * transaction, which is committed at the end or rolled back if anything fails.
 */
package com.ibm.lwp.bpm.installer.initializer.maphierarchy;

import com.ibm.lwp.bpm.installer.initializer.DBInitializer;
import com.ibm.lwp.bpm.installer.initializer.DBInitializerException;
import com.ibm.lwp.bpm.installer.initializer.ErrorType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Date;

public class HierarchyInitializer implements DBInitializer {

	/**
	 * The connection and result set are static, so every instance shares them; execute must assign
	 * both before the helpers read them.
	 */
	private static Connection conn = null;
	private String insertHierarchyMapSql = null;
	private String deleteAllHierarchyMaps = null;
	private String table = null;
	private String schema = null;
	private String labeltable = "label";
	private static int READ_FROM_SELF = 0;
	private static int READ_FROM_CHILD = 1;
	private boolean debug = false;

	/**
	 * Holds the open label query result between execute and insertHierarchyMap, so the query must
	 * run before the insert.
	 */
	private static ResultSet results = null;
	private static String key = "wbse.hierarchies.%";
	private String readAllLabels = null;

	private String[] keys = {
		"wbse.hierarchies.map.hierarchy.employee",
		"wbse.hierarchies.map.hierarchy.organization",
		"wbse.hierarchies.map.hierarchy.1",
		"wbse.hierarchies.map.hierarchy.2",
		"wbse.hierarchies.map.hierarchy.3"};
	private int SIZE = 5;
	/**
	 * Next row id, incremented once per inserted row and never reset, so a second execute on the
	 * same instance continues the numbering.
	 */
	private long id = 42000000000000L;
	
	private void init() {
		table = "hierarchy";
		if (null != schema && !schema.equals(""))
			table = schema + "." + table;
		// The time is read once and written into the SQL text, so every row from one run gets the
		// same two timestamp values; the nine placeholders after them are parameters 2 to 10.
		long time = new Date().getTime();
		insertHierarchyMapSql = "insert into " + table + " values (?," + time
				+ "," + time + ",?,?,?,?,?,?,?,?,?)";
		deleteAllHierarchyMaps = "delete from " + table;
		
		labeltable = "label";
		if (null != schema && !schema.equals(""))
			labeltable = schema + "." + labeltable;
		// The LIKE pattern picks every label key beginning with the hierarchy prefix, and the
		// locale test leaves out rows for other locales.
		readAllLabels = "select * from " + labeltable + " where LABEL_KEY LIKE '" + key + "' and LOCALE='en_US'";
	}

	public void execute(Connection conn) throws DBInitializerException {
		this.conn = conn;
		this.init();
		PreparedStatement rpstmt = null;
		try {
			// With auto-commit off, the delete and all inserts commit or roll back together.
			this.conn.setAutoCommit(false);
			this.deleteHierarchyMap(this.conn);
			rpstmt = this.conn.prepareStatement(readAllLabels);
			results = rpstmt.executeQuery();
			if (!this.insertHierarchyMap(this.conn)) {
				System.out.println("Error on Hierarchy Mapping Initialization!");
			}
			this.conn.commit();
			// Turning auto-commit back on marks success for the finally block; if an exception
			// skips this line, the finally block still sees auto-commit off and rolls back the
			// delete and any inserts.
			this.conn.setAutoCommit(true);
			results.close();
			rpstmt.close();
			
		} catch (SQLException e1) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception!", e1);
		} finally {
			try {
				if (results != null)
					results.close();
				if (rpstmt != null)
					rpstmt.close();
				if (!this.conn.getAutoCommit()) {
					this.conn.rollback();
					this.conn.setAutoCommit(true);
				}
			} catch (SQLException e2) {
			}
		}
	}

	/**
	 * Delete the Records in Hierarchy Table
	 */
	private void deleteHierarchyMap(Connection conn)
			throws DBInitializerException {
		PreparedStatement pstmt = null;
		try {
			pstmt = conn.prepareStatement(deleteAllHierarchyMaps);
			pstmt.executeUpdate();
			pstmt.close();

		} catch (SQLException e1) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while delete Hierarchies!",
					e1);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e2) {
				}
			}
		}
	}

	/**
	 * Iterates through the set - inserts the mappings
	 */
	private boolean insertHierarchyMap(Connection conn)
			throws DBInitializerException {
		PreparedStatement pstmt = null;
		ResultSet inRS = null;
		int count = 0;
		try {
			pstmt = conn.prepareStatement(insertHierarchyMapSql);
			inRS = results;

			// For each label row, column 4 is the label key. It goes into parameter 6 and also
			// picks the other values in fillStatement. For example, three rows get ids id, id+1
			// and id+2 and order values 0, 1 and 2, in whatever order the query returns them.
			while (inRS.next()) {
				if (debug) {
					System.err.println("OID="+ inRS.getLong(1) +
							"KEY="+ inRS.getString(4) +
							"Value="+ inRS.getString(6) +
							"Default Value="+inRS.getString(7));
				}

				pstmt.setLong(1, id);
				this.fillStatement(pstmt, inRS.getString(4));
				pstmt.setString(6, inRS.getString(4));
				pstmt.setInt(8, count);

				pstmt.executeUpdate();
				id++;
				count++;
			}

			return true;
		} catch (SQLException e1) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while insert hierarchy!", e1);
		} finally {
			if (pstmt != null) {
				try {
					pstmt.close();
				} catch (SQLException e2) {
				}
			}
		}

	}

	private void fillStatement(PreparedStatement pstmt, String s)
			throws SQLException {
		System.out.println(s);
		// Calling equals on the label key means a null key throws NullPointerException here.
		if (s.equals(keys[1])) {
			pstmt.setString(2, "manager");
			pstmt.setString(3, "departmentNumber");
			pstmt.setString(4, "/images/image01_sm.gif");
			pstmt.setString(5, "/images/image01_lg.gif");
			pstmt.setInt(7, 1);
			pstmt.setInt(9, READ_FROM_CHILD);
			pstmt.setString(10, "cn");

		} else if (s.equals(keys[0])) {
			pstmt.setString(2, "manager");
			pstmt.setString(3, "cn");
			pstmt.setString(4, "/images/image24_sm.gif");
			pstmt.setString(5, "/images/image24_lg.gif");
			pstmt.setInt(7, 0);
			pstmt.setInt(9, READ_FROM_SELF);
			pstmt.setNull(10, 12);

		} else {
			pstmt.setNull(2, Types.VARCHAR);
			pstmt.setNull(3, Types.VARCHAR);
			pstmt.setNull(4, Types.VARCHAR);
			pstmt.setNull(5, Types.VARCHAR);
			pstmt.setInt(7, 0);
			pstmt.setInt(9, -1);
			pstmt.setNull(10, 12);
		}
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
