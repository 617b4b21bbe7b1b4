/*
 * Reads database settings through ConfigUtil into a static Properties object, then getInstance
 * returns a new instance holding one Connection and one Statement. The connection is opened by
 * JDBC when "conMode" is "jdbc" in any case, and by a JNDI DataSource otherwise. executeQuery,
 * execute and executeUpdate run raw SQL on that statement. close closes the statement and then the
 * connection, and then tries a shutdown connection on the last JDBC URL. The static replace
 * helpers double single quotes for SQL literals.
 */
package com.ibm.lwp.bpm.util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;


/**
 * This class provides an utility for accessing databases.
 * It can access database via JDBC or JNDI mode. Which mode to use
 * is defined by the "conMode" property of the DB configuration file,
 * which also holds the DB connection parameters.
 */
public class DBAccess {

	/**
	 * Holds the URL of the most recent JDBC connection; close appends ";shutdown=true" to it.
	 */
	private static String dbURLSave = null;
	private final static boolean IS_DEBUG = false;
	/**
	 * Overwritten by every getInstance call and read by close, so all instances see the
	 * configuration loaded last.
	 */
	private static Properties _dbProperties;
	private static final String SINGLE_QUOTE = "'";
	private static final String SINGLE_QUOTE_TEMP = "''";
	private final static int MAX_POOLSIZE = 10;
	private static int _connNumber = 0;
	private Connection _con = null;
	private static Vector _connectPool;
	private Statement _stmt = null;
	private static CommonLogger logger = new CommonLogger(DBAccess.class, "Dana Rowe");
	/**
	 * Instances are created only through getJNDIInstance and getJDBCInstance, which call
	 * Class.newInstance from inside this class.
	 */
	private DBAccess()
	{
	}

	private static void getProperties() throws IOException {
		com.ibm.lwp.bpm.util.DBAccess._dbProperties = ConfigUtil.getDBProperties();
	}
	
	private static void getProperties(String dbCfgFile) throws IOException {
		com.ibm.lwp.bpm.util.DBAccess._dbProperties = ConfigUtil.getDBProperties(dbCfgFile);
	}

	public static DBAccess getInstance() throws IllegalAccessException,
		                                    InstantiationException,
		                                    IOException,
		                                    NamingException,
		                                    SQLException,
		                                    ClassNotFoundException {
		// Resolves the file named under "DB-CONF" in config-all.conf and loads it; throws
		// IOException if either file is missing.
		com.ibm.lwp.bpm.util.DBAccess.getProperties();
		String conMode = null;
		if(null != com.ibm.lwp.bpm.util.DBAccess._dbProperties && !com.ibm.lwp.bpm.util.DBAccess._dbProperties.isEmpty())
			conMode = _dbProperties.getProperty("conMode");
		// equalsIgnoreCase(null) is false, so a missing conMode or empty properties selects JNDI.
		return ("jdbc".equalsIgnoreCase(conMode))
			? com.ibm.lwp.bpm.util.DBAccess.getJDBCInstance()
			: getJNDIInstance();
	}
	
	public static DBAccess getInstance(String dbCfgFile) throws IllegalAccessException,
		                                    InstantiationException,
		                                    IOException,
		                                    NamingException,
		                                    SQLException,
		                                    ClassNotFoundException {
		// Loads dbCfgFile directly as a class-path resource, without the config-all.conf lookup.
		com.ibm.lwp.bpm.util.DBAccess.getProperties(dbCfgFile);
		String conMode = null;
		if(null != com.ibm.lwp.bpm.util.DBAccess._dbProperties && !com.ibm.lwp.bpm.util.DBAccess._dbProperties.isEmpty())
			conMode = _dbProperties.getProperty("conMode");
		return ("jdbc".equalsIgnoreCase(conMode))
			? com.ibm.lwp.bpm.util.DBAccess.getJDBCInstance()
			: getJNDIInstance();
	}

	private static DBAccess getJNDIInstance() throws IllegalAccessException,
		InstantiationException,
		IOException,
		NamingException,
		SQLException {
		DBAccess dbAccess = DBAccess.class.newInstance();
		Context ctx = null;
		// With empty properties the instance keeps a null connection and statement, so the execute
		// methods return null, false or 0, while beginTrans, commit, rollback and getMetaData
		// throw NullPointerException.
		if(null != com.ibm.lwp.bpm.util.DBAccess._dbProperties && !com.ibm.lwp.bpm.util.DBAccess._dbProperties.isEmpty()) {
			String userName = _dbProperties.getProperty("userName");
			String password = _dbProperties.getProperty("password");
			String dataSourceName = _dbProperties.getProperty("dataSourceName");

			// This is the live JVM-wide system properties object, so the factory setting below
			// stays in effect for the whole process.
			Properties p = System.getProperties();

			p.setProperty("java.naming.factory.initial", "com.ibm.websphere.naming.WsnInitialContextFactory");

			ctx = new InitialContext(p);

			DataSource ds;
			try {
				ds = (DataSource) ctx.lookup(dataSourceName);
			} finally {
				// Closing the context right after the lookup is enough, because the DataSource has
				// already been obtained.
				ctx.close();
			}

			dbAccess._con = ds.getConnection(userName, password);

			dbAccess._stmt = dbAccess._con.createStatement();
		}
		return dbAccess;
	}

	private static DBAccess getJDBCInstance() throws ClassNotFoundException,
		SQLException, IOException, IllegalAccessException, InstantiationException  {
		DBAccess dbAccess = DBAccess.class.newInstance();

		if(null != com.ibm.lwp.bpm.util.DBAccess._dbProperties && !com.ibm.lwp.bpm.util.DBAccess._dbProperties.isEmpty()) {
			String userName = _dbProperties.getProperty("userName");
			String password = _dbProperties.getProperty("password");
			String hostName = _dbProperties.getProperty("hostName");
			String hostPort = _dbProperties.getProperty("hostPort");
			String dbName = _dbProperties.getProperty("dbName");
			String jdbcType = _dbProperties.getProperty("jdbcType");
			String isRemote = _dbProperties.getProperty("isRemote");

			String driverName = ("true".equalsIgnoreCase(isRemote))
				? _dbProperties.getProperty("netDriverName")
				: _dbProperties.getProperty("appDriverName");
			String url = ("true".equalsIgnoreCase(isRemote))
				? jdbcType + "//" + hostName + ":" + hostPort + "/" + dbName
				: jdbcType + dbName;

			dbURLSave = url;
			// Loading the driver class lets it register itself with DriverManager before the
			// connection is requested.
			Class.forName(driverName);
			dbAccess._con = DriverManager.getConnection(url, userName, password);
			dbAccess._stmt = dbAccess._con.createStatement();
		}
		return dbAccess;
	}


	/**
	 * All queries share one Statement, and JDBC allows one open ResultSet per Statement, so a new
	 * query closes the previous result.
	 */
	public ResultSet executeQuery(String sql) throws SQLException {
		ResultSet rs = null;
		if (null != this._stmt) {
			rs = this._stmt.executeQuery(sql);
		}
		return rs;
	}

	public boolean execute(String sql) throws SQLException {
		if (null != this._stmt) {
			return this._stmt.execute(sql);
		}
		return false;
	}

	public int executeUpdate(String sql) throws SQLException {
		int updatedValue = 0;
		if (null != this._stmt) {
			updatedValue = this._stmt.executeUpdate(sql);
		}
		return updatedValue;
	}

	/**
	 * The finally block closes the connection even when closing the statement throws.
	 */
	public void close() throws SQLException {
		try {
			if (null != this._stmt) {
				this._stmt.close();
			}
		} finally {
			if (null != this._con) {
				this._con.close();
			}
		}
		// Ask an embedded database to shut down; failure just means it is already closed
		try {
			// These credentials come from the most recently loaded properties, not necessarily the
			// ones this instance connected with.
			String userName = _dbProperties.getProperty("userName");
			String password = _dbProperties.getProperty("password");
		    // Any exception here only prints "DB CLOSED" and is not rethrown, so this step never
		    // makes close fail.
		    DriverManager.getConnection(dbURLSave + ";shutdown=true",userName, password);
		} catch(Exception e) {
		    System.out.println("DB CLOSED ");
		}
	}

	/**
	 * <p>Replaces each single quote by two such quotes, so that the string
	 * can be used inside an SQL string literal.<pre>
	 * e.g the string: don't, after executed the method changeQuote(string), will return: don''t</pre></p>
	 * @param string
	 * @return
	 */
	public static String changeQuote(String string) {
		return com.ibm.lwp.bpm.util.DBAccess.replace(
			string,
			SINGLE_QUOTE,
			SINGLE_QUOTE_TEMP);
	}
	
	/**
	 * <p>Changes it back after changing by method changeQuote(string);
	 * such as "don''t" will be changed to "don't"
	 * <pre> e.g the string: don''t after executed the method changeQuoteBack(string), 
	 * will return: don't</pre></p>
	 * @param string
	 * @return
	 */
	public static String changeQuoteBack(String string) {
		return com.ibm.lwp.bpm.util.DBAccess.replace(
			string,
			SINGLE_QUOTE_TEMP,
			SINGLE_QUOTE);
	}

	/**
	 * Searches case-insensitively and replaces every occurrence of a string.
	 * @param original - the original string which would be replaced
	 * @param busyLook - the string which be looked for
	 * @param happyLook - the string which would replace the busyLook
	 * @return the replaced string, or null if any argument is null
	 */
	public static String replace(
		String original,
		String busyLook,
		String happyLook) {

		if((null == original)||(null == busyLook)||(null == happyLook))
			return null;
		StringBuffer result = new StringBuffer(original);

		// Matches on lowercase copies. For example, replace("abAB", "ab", "x") finds index 0 and
		// gives "xAB", then finds "ab" at 1 in "xab" and gives "xx", then finds no more matches.
		String tempOriginal = original.toLowerCase();
		String tempLook = busyLook.toLowerCase();

		int start = tempOriginal.indexOf(tempLook);
		int count=0;
		for (; (-1 != start); ) {
			result=result.replace(start, start + busyLook.length(), happyLook);
			// The search resumes after the inserted text, so a replacement that contains the
			// search string, such as "'" becoming "''", is not matched again and the loop ends.
			start =
				result.toString().toLowerCase().indexOf(
					tempLook,
					start + happyLook.length());
	   }
		return result.toString();
	}

	/**
	 * Auto-commit stays off until changed on the connection, so each later statement needs commit
	 * or rollback.
	 */
	public void beginTrans() throws SQLException {
		this._con.setAutoCommit(false);
	}

	public void commit() throws SQLException {
		this._con.commit();
	}

	public void rollback() throws SQLException {
		this._con.rollback();
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		return _con.getMetaData();
	}

	/**
	 * Clears the userinfo table and inserts ten rows with usertype 0 to 9, logging each statement,
	 * then closes the instance in finally.
	 */
	public static void main(String[] args) {
		ResultSet rs = null;
		DBAccess dbAccess = null;
		
		try {
			dbAccess = com.ibm.lwp.bpm.util.DBAccess.getInstance();
			dbAccess.executeUpdate("delete from userinfo");
		for (int i = 0; i < 10; i++) {

				String sql =
					"insert into userinfo (usertype, userid, username, phoneno) values ("
						+ i
						+ ", "
						+ "'Dana "
						+ i
						+ "', "
						+ "'Dana rowe'"
						+ "," +
						"'1') ";
				logger.info(sql);
				dbAccess.executeUpdate(sql);

			}
		} catch (Exception e) {
			System.out.println(e);
		} finally {
			
			try {
				if (null != rs) {
					rs.close();
				}
			} catch (Exception e) {
				System.out.println(e);
			}
			 
			try {
				if (null != dbAccess) {
					dbAccess.close();
				}
			} catch (Exception e) {
				System.out.println(e);
			}
			
		}
	}
	
	/**
	 * Returns the live connection, which is null when the properties were empty; closing it
	 * elsewhere also breaks this instance's statement.
	 */
	public Connection getConnection()
	{
		return _con;
	}
	
}
