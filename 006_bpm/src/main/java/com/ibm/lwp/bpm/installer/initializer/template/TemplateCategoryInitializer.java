/*
 * Replaces the rows of the measurementtemplatecategory table with categories read from a
 * locale-specific properties file in this class's package. execute builds the SQL in init, then in
 * one transaction deletes every row and inserts one row per desc key before committing. Ids come
 * from the counter field rather than from a fixed table. Because of that, which category gets
 * which id follows the enumeration order of Properties. The connection is kept in a static field
 * that all instances share.
 */
package com.ibm.lwp.bpm.installer.initializer.template;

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
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class TemplateCategoryInitializer implements DBInitializer {

	private static Connection conn = null;
	private String insertTemplateCategorySql = null;
	private String deleteAllTemplateCategorySql = null;
	/**
	 * This is the next id to insert. It starts at 1001 for a new instance and is not reset by
	 * execute, so a second run on the same instance continues numbering from where the first one
	 * stopped.
	 */
	private long id = 1001L;

	// trailing _ is followed by the locale
	private String filename_base = "wbpm_measurementtemplatecategory_";
	private String table = null;
	private String schema = null;

	/**
	 * setSchema must be called before execute, because the table name is fixed here. A null or
	 * empty schema leaves the bare table name. The time literal is computed once, so every row of
	 * one run carries the same two time values.
	 */
	private void init() {
		table = "measurementtemplatecategory";
		if ((null != schema) && !schema.equals("")) {
			table = schema + "." + table;
		}

		long time = new Date().getTime();

		// prepare the sql string
		insertTemplateCategorySql = "insert into " + table + " values (?," + time + "," + time + ",?,?)";
		deleteAllTemplateCategorySql = "delete from " + table;

	}

	public void execute(Connection con) throws DBInitializerException {
		String filePath = getPath();
		conn = con;

		init();

		try {
			// The delete and the inserts are committed together. A missing file throws before the
			// commit, so the delete is not committed.
			conn.setAutoCommit(false);

			deleteTemplateCategory(conn);

			// Example: default locale en_US gives wbpm_measurementtemplatecategory_en.properties,
			// pt_BR gives wbpm_measurementtemplatecategory_pt_BR.properties, and pt_PT falls back
			// to the language alone.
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

			if (!insertTemplateCategory(conn, filePath, filename_loc)) {
				throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "File " + filename_loc + " is missing!",
						new FileNotFoundException(filename_loc));
			}

			// Autocommit is switched back on only after a successful commit. After an exception it
			// stays off, which TemplateCategoryImport checks to decide whether to roll back.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (SQLException se) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "The system found SQL Exception!", se);
		}
	}

	private void deleteTemplateCategory(Connection con) throws DBInitializerException {
		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(deleteAllTemplateCategorySql);
			ps.executeUpdate();
			// Closing again in finally is harmless, because JDBC treats close on a closed
			// statement as a no-op.
			ps.close();
		} catch (SQLException se) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while deleting measurement template categories!", se);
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
	 * DBInitializerException.
	 */
	private boolean insertTemplateCategory(Connection con, String filePath, String filename)
			throws DBInitializerException {
		// build path & FileName
		String pathFileName = filePath + filename;

		Properties prop = new Properties();

		String name = null;
		String desc = null;
		InputStream ris = null;

		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(insertTemplateCategorySql);

			// The leading slash of pathFileName makes the lookup start at the classpath root.
			ris = getClass().getResourceAsStream(pathFileName);
			if (null == ris) {
				throw new FileNotFoundException("pathFileName");
			}

			prop.load(ris);

			if (prop != null && !prop.isEmpty()) {
				Enumeration e = prop.propertyNames();
				if (e != null) {
					// Each desc key takes the name of its own name key (the desc key with "desc"
					// replaced by "name"), since Properties does not keep file order.
					while (e.hasMoreElements()) {
						String key = e.nextElement().toString();
						if (key.endsWith("name")) {
							// remember the name until its description comes up
							name = prop.getProperty(key);
						} else if (key.endsWith("desc")) {
							desc = prop.getProperty(key);
							// Example: key cat.desc takes its name from cat.name. If that name key
							// is absent, name is null and the column is set to null.
							name = prop.getProperty(key.substring(0, key.length() - 4) + "name");
							System.out.println("Name:" + name + " Desc:" + desc + "ID:" + id);
							// Parameters follow the insert text: id, name, then desc. The two time
							// columns are already literals.
							ps.setLong(1, id);
							ps.setString(2, name);
							ps.setString(3, desc);
							ps.executeUpdate();
							// id is incremented only after the insert succeeds. Three desc keys
							// therefore get 1001, 1002 and 1003 on a fresh instance.
							id++;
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
					"The system found SQL Exception while insert template categories!", se);
		} finally {
			if (ris != null) {
				try {
					ris.close();
				} catch (IOException ioe) {
					// ignore
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException se) {
					// ignore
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
		// For this package the result is /com/ibm/lwp/bpm/installer/initializer/template/, ending
		// in a slash so the file name can be appended.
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
