/*
 * Replaces the rows of the perspective table with the predefined perspectives read from a
 * locale-specific properties file in this class's package. execute first fills oidTable with the
 * fixed ids and builds the SQL in init. Then, in one transaction, it deletes every row and inserts
 * one row per name key in the file before committing. The file is chosen from the JVM's default
 * locale and found through getPath. The connection is kept in a static field that all instances
 * share.
 */
package com.ibm.lwp.bpm.installer.initializer.perspective;

import com.ibm.lwp.bpm.installer.initializer.DBInitializer;
import com.ibm.lwp.bpm.installer.initializer.DBInitializerException;
import com.ibm.lwp.bpm.installer.initializer.ErrorType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class PerspectiveInitializer implements DBInitializer {
	private static Connection conn = null;
	private String insertPerspectiveSql = null;
	private String deleteAllPerspectiveSql = null;
	private long id = 0;
	private String filename_base = "wbpm_perspective_"; // trailing _ is followed by the locale
	/**
	 * Maps each name key of the properties file to its fixed row id. insertPerspective needs an
	 * entry here for every name key it reads.
	 */
	private Hashtable oidTable = new Hashtable();
	private String table = null;
	private String schema = null;

	/**
	 * The table name is fixed here, so setSchema must be called before execute. A null or empty
	 * schema leaves the bare name perspective. The current time goes into the insert text as a
	 * literal, so every row of one run gets the same two time values.
	 */
	private void init() {
		table = "perspective";
		if ((null != schema) && !schema.equals("")) {
			table = schema + "." + table;
		}

		long time = new Date().getTime();

		// prepare the sql string
		insertPerspectiveSql = "insert into " + table + " values (?," + time + "," + time + ",?,?,?)";
		deleteAllPerspectiveSql = "delete from " + table;

	}

	public void execute(Connection con) throws DBInitializerException {

		// fixed ids of the predefined perspectives, keyed by their name property
		oidTable.put("init.perspective.Learning_and_Growth.name", new Long(101L));
		oidTable.put("init.perspective.Finance.name", new Long(102L));
		oidTable.put("init.perspective.Internal_Business_Process.name", new Long(103L));
		oidTable.put("init.perspective.Customer.name", new Long(104L));

		String filePath = getPath();
		conn = con;

		init();

		try {
			conn.setAutoCommit(false);

			deletePerspective(conn);

			// Example: default locale en_US gives wbpm_perspective_en.properties, zh_TW gives
			// wbpm_perspective_zh_TW.properties, and zh_CN falls back to
			// wbpm_perspective_zh.properties.
			Locale l = Locale.getDefault();
			String language = l.getLanguage();
			String country = l.getCountry();
			if (language.equals(new Locale("zh", "", "").getLanguage()) && country.equals("TW")) {
				language = "zh_TW";
			}
			if (language.equals(new Locale("pt", "", "").getLanguage()) && country.equals("BR")) {
				language = "pt_BR";
			}

			String filename_loc = filename_base + language + ".properties";

			// A missing file throws before the commit, so the delete is not committed.
			if (!insertPerspective(conn, filePath, filename_loc)) {
				throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "File " + filename_loc + " is missing!",
						new FileNotFoundException(filename_loc));
			}

			// Autocommit is restored only on success. When an exception occurs, the transaction
			// stays open for the caller to roll back.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (SQLException se) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "The system found SQL Exception!", se);
		}
	}

	private void deletePerspective(Connection con) throws DBInitializerException {
		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(deleteAllPerspectiveSql);
			ps.executeUpdate();
			// The second close in finally does no harm, because JDBC treats closing an already
			// closed statement as a no-op.
			ps.close();
		} catch (SQLException se) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while deleting perspectives!", se);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Returns false only when the resource cannot be found. IO and SQL errors are rethrown as
	 * DBInitializerException, and the SQL message is also printed.
	 */
	private boolean insertPerspective(Connection con, String filePath, String filename) throws DBInitializerException {
		// build path & FileName
		String pathFileName = filePath + filename;

		Properties prop = new Properties();
		String name = null;
		String desc = null;
		InputStream ris = null;

		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(insertPerspectiveSql);

			// pathFileName starts with a slash, so it is resolved from the classpath root rather
			// than relative to this class.
			ris = getClass().getResourceAsStream(pathFileName);
			if (null == ris) {
				throw new FileNotFoundException("pathFileName");
			}

			prop.load(ris);

			if (prop != null && !prop.isEmpty()) {
				Enumeration e = prop.propertyNames();

				if (e != null) {
					while (e.hasMoreElements()) {
						String key = e.nextElement().toString();

						if (key.endsWith("name")) {
							name = prop.getProperty(key);
							// If a name key has no entry in oidTable, get returns null and
							// longValue throws NullPointerException, which none of the catch
							// blocks here handles.
							id = ((Long) oidTable.get(key)).longValue();

							// the description key is the name key with "name" replaced by "desc"
							desc = prop.getProperty(key.substring(0, key.length() - 4) + "desc");

							// For init.perspective.Finance.name the desc key is
							// init.perspective.Finance.desc. If that key is absent, desc is null
							// and the column is set to null.
							System.out.println("Name:" + name + " Desc:" + desc + "ID:" + id);
							// Parameters follow the insert text: id, name, desc, then a fixed 0.
							// The two time columns are already literals.
							ps.setLong(1, id);
							ps.setString(2, name);
							ps.setString(3, desc);
							ps.setLong(4, 0);
							ps.executeUpdate();
						}
					}
				}
			}

			ris.close();
		} catch (FileNotFoundException fne) {
			return false;
		} catch (IOException ioe) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "The system found IO Exception", ioe);
		} catch (SQLException se) {
			System.out.println("SQLException: " + se.getMessage());
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while insert perspectives!", se);
		} finally {
			if (ris != null) {
				try {
					ris.close();
				} catch (IOException ignore) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ignore) {
				}
			}
		}

		return true;
	}

	/*
	 * Returns the resource path of this class's package, where the property files are located.
	 * 
	 * @return String
	 */
	private String getPath() {
		// For this package the result is /com/ibm/lwp/bpm/installer/initializer/perspective/. The
		// trailing slash lets the file name be appended directly.
		StringBuffer sb = new StringBuffer();
		sb.append("/");

		// Get the package name
		String packName = getClass().getPackage().getName();

		StringTokenizer st = new StringTokenizer(packName, ".");

		while (st.hasMoreTokens()) {
			sb.append(st.nextToken());
			sb.append("/");
		}

		String filePath = new String(sb);
		return filePath;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}
}
