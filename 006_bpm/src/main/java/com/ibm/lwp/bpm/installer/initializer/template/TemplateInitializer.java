/*
 * Replaces the rows of the measurementtemplate table with predefined templates read from a
 * locale-specific properties file in this class's package. execute fills oidTable with a fixed id
 * for each of 15 template name keys and builds the SQL in init. Then, in one transaction, it
 * deletes every row and inserts one row per name key before committing. Every row gets the same
 * cat_id, 1001, which is also the first id a fresh TemplateCategoryInitializer assigns. The
 * connection is kept in a static field shared by all instances.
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
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

public class TemplateInitializer implements DBInitializer {

	/**
	 * This field is static, so each execute call overwrites the connection for every instance of
	 * this class.
	 */
	private static Connection conn = null;

	private String insertTemplateSql = null;

	private String deleteAllTemplateSql = null;

	/**
	 * Holds the id of the row currently being inserted. insertTemplate copies it from oidTable
	 * just before binding it.
	 */
	private long id = 0; // measurement template id;

	/**
	 * Bound as the fourth parameter of every inserted row. Nothing in this class changes it.
	 */
	private long cat_id = 1001L;

	private String filename_base = "wbpm_measurementtemplate_"; // trailing _ is followed by the locale

	/**
	 * Keys are the name keys of the properties file, and values are their fixed ids 1001 to 1015.
	 * insertTemplate needs an entry for every name key it reads.
	 */
	private Hashtable oidTable = new Hashtable();

	private String table = null;

	private String schema = null;

	/**
	 * The table name is fixed here, so setSchema must be called before execute. A null or empty
	 * schema gives plain measurementtemplate. The time literal is computed once, so all rows of
	 * one run share it.
	 */
	private void init() {
		table = "measurementtemplate";
		if ((null != schema) && !schema.equals("")) {
			table = schema + "." + table;
		}

		long time = new Date().getTime();

		// prepare the sql string
		insertTemplateSql = "insert into " + table + " values (?," + time + "," + time + ",?,?,?)";
		deleteAllTemplateSql = "delete from " + table;
	}

	public void execute(Connection con) throws DBInitializerException {

		// fixed ids of the predefined templates, keyed by their name property
		oidTable.put("init.mt.5_zone_ascending_converge.name", new Long(1001L));
		oidTable.put("init.mt.5_zone_ascending_diverge.name", new Long(1002L));
		oidTable.put("init.mt.5_zone_ascending_parallel.name", new Long(1003L));
		oidTable.put("init.mt.5_zone_descending_converge.name", new Long(1004L));
		oidTable.put("init.mt.5_zone_descending_diverge.name", new Long(1005L));
		oidTable.put("init.mt.5_zone_descending_parallel.name", new Long(1006L));
		oidTable.put("init.mt.5_zone_flat.name", new Long(1007L));
		oidTable.put("init.mt.S_curve_ascending_converge_gyr.name", new Long(1008L));
		oidTable.put("init.mt.S_curve_ascending_converge_ryg.name", new Long(1009L));
		oidTable.put("init.mt.S_curve_ascending_diverge_gyr.name", new Long(1010L));
		oidTable.put("init.mt.S_curve_ascending_diverge_ryg.name", new Long(1011L));
		oidTable.put("init.mt.S_curve_descending_converge_gyr.name", new Long(1012L));
		oidTable.put("init.mt.S_curve_descending_converge_ryg.name", new Long(1013L));
		oidTable.put("init.mt.S_curve_descending_diverge_gyr.name", new Long(1014L));
		oidTable.put("init.mt.S_curve_descending_diverge_ryg.name", new Long(1015L));

		String filePath = getPath();

		// Because conn is static, this assignment replaces the connection for every instance.
		conn = con;

		init();

		try {
			// The delete and the inserts are committed together at the end. A missing file throws
			// before the commit, so the delete is not committed.
			conn.setAutoCommit(false);
			deleteTemplate(conn);

			// Example: default locale fr_FR gives wbpm_measurementtemplate_fr.properties, while
			// zh_TW gives wbpm_measurementtemplate_zh_TW.properties.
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

			if (!insertTemplate(conn, filePath, filename_loc)) {
				throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "File " + filename_loc + " is missing!",
						new FileNotFoundException(filename_loc));
			}

			// Autocommit is restored only after a successful commit. On an exception it stays off,
			// and the caller must roll back.
			conn.commit();
			conn.setAutoCommit(true);
		} catch (SQLException se) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "The system found SQL Exception!", se);
		}
	}

	private void deleteTemplate(Connection con) throws DBInitializerException {
		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(deleteAllTemplateSql);
			ps.executeUpdate();
			// The repeated close in finally is harmless, since JDBC treats closing a closed
			// statement as a no-op.
			ps.close();
		} catch (SQLException se) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while deleting measurement templates!", se);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ce) {
				}
			}
		}
	}

	/**
	 * Returns true once every name key is inserted. IO and SQL errors are rethrown as
	 * DBInitializerException, and the SQL message is also printed.
	 */
	private boolean insertTemplate(Connection con, String filePath, String filename) throws DBInitializerException {

		String pathFileName = filePath + filename;

		Properties prop = new Properties();

		String name = null;
		String desc = null;
		InputStream ris = null;

		PreparedStatement ps = null;

		try {
			ps = con.prepareStatement(insertTemplateSql);

			// pathFileName starts with a slash, so the lookup starts at the classpath root and not
			// at this class's package.
			ris = getClass().getResourceAsStream(pathFileName);
			if (null == ris) {
				// This is caught below and turned into a false return, on which execute throws.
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
							// If a name key is missing from oidTable, get returns null and
							// longValue throws NullPointerException, which none of these catch
							// blocks handles.
							id = ((Long) oidTable.get(key)).longValue();
							// the description key is the name key with "name" replaced by "desc"
							desc = prop.getProperty(key.substring(0, key.length() - 4) + "desc");
							// For init.mt.5_zone_flat.name the desc key is
							// init.mt.5_zone_flat.desc and the id is 1007. An absent desc key
							// gives null, which is written as null.
							System.out.println("Name:" + name + " Desc:" + desc + "ID:" + id);
							// Parameters follow the insert text: id, name, desc, then cat_id. The
							// two time columns are already literals.
							ps.setLong(1, id);
							ps.setString(2, name);
							ps.setString(3, desc);
							ps.setLong(4, cat_id);
							ps.executeUpdate();
						}
					}
				}
			}
			ris.close();
		} catch (FileNotFoundException fne)
		{
			return false;
		} catch (IOException ioe) {
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR, "The system found IO Exception", ioe);
		} catch (SQLException se) {
			System.out.println("SQLException: " + se.getMessage());
			throw new DBInitializerException(ErrorType.INTERNAL_ERROR,
					"The system found SQL Exception while insert template!", se);
		} finally {
			if (ris != null) {
				try {
					ris.close();
				} catch (IOException ce) {
				}
			}
			if (ps != null) {
				try {
					ps.close();
				} catch (SQLException ce) {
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
		// For this package the result is /com/ibm/lwp/bpm/installer/initializer/template/. The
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
