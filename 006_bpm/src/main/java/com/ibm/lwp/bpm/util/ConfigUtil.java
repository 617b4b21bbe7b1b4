package com.ibm.lwp.bpm.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Loads configuration properties from the class path. The primary file
 * "config-all.conf" maps each configuration key to the file holding it.
 */
public class ConfigUtil {

	private static final String PRIMARY_CFGFILE = "config-all.conf";
	private static final String DB_CFGFILE = "DB-CONF";
	private static final String WBI_CFGFILE = "WBI-CONF";
	private static final String LOG_CFGFILE = "LOG-CONF";
	private static final String PVC_CFGFILE = "PVC-CONF";
	private static final String GRID_CFGFILE = "GRID-CONF";
	private static final String COMMON_CFGFILE = "COMMON-CONF";
	private static final String MMTABLE_CFGFILE = "MMTABLE-CONF";
	private static final String MMGRIDDB_CFGFILE = "MMGRIDDB-CONF";

	/**
	 * Adds the entries of the class-path resource Path to properties, keeping entries already
	 * present. A missing resource throws IOException, and the stream is closed whether loading
	 * succeeds or fails.
	 */
	private static void init(Properties properties, String Path) throws IOException {
		
		InputStream fin =
			ConfigUtil.class.getClassLoader().getResourceAsStream(
				Path);
		if (null == fin)
			throw new IOException("Can't find config file: " + Path);

		try {
			properties.load(fin);
		} catch (IOException e) {
			// A load failure surfaces only with this fixed message. The cause is not attached.
			throw new IOException("Can't load properties' file stream");
		} finally {
			fin.close();
		}
	}

	/**
	 * Gets the config file path by given string
	 * @param configFile 
	 * @return
	 * @throws IOException
	 */
	private static String getCfgFile(String configFile) throws IOException {
		// Reads config-all.conf again on every call, since nothing is cached. Returns null when
		// configFile is not a key in that file.
		Properties properties = new Properties();
		init(properties, com.ibm.lwp.bpm.util.ConfigUtil.PRIMARY_CFGFILE);
		return properties.getProperty(configFile);
	}
	
	/**
	 * Gets the MMGridDB config file path
	 * @return
	 * @throws IOException
	 */
	public static String getMMGridDBCfgFile() throws IOException {
		return getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.MMGRIDDB_CFGFILE);
	}
	
	/**
	 * Gets the properties' file of DB access. 
	 * @return
	 * @throws IOException
	 */
	public static Properties getDBProperties() throws IOException {
		Properties properties = new Properties();
		// Makes two reads. The first finds the file named under "DB-CONF" in config-all.conf, and
		// the second loads that file.
		init(properties, getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.DB_CFGFILE));
		return properties;
	}

	/**
	 * Gets the properties' file of DB access by given config file. 
	 * @return
	 * @throws IOException
	 */
	public static Properties getDBProperties(String dbCfgFile) throws IOException {
		Properties properties = new Properties();
		// dbCfgFile is used directly as a class-path resource name and does not go through
		// config-all.conf.
		init(properties, dbCfgFile);
		return properties;
	}

	/**
	 * Gets the WBI properties' file. 
	 * @return
	 * @throws IOException
	 */
	public static Properties getWBIProperties() throws IOException {
		Properties properties = new Properties();
		init(properties, getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.WBI_CFGFILE));
		return properties;
	}
	
	/**
	 * Gets the LOG properties' file. 
	 * @return
	 * @throws IOException
	 */
	public static Properties getLOGProperties() throws IOException {
		Properties properties = new Properties();
		init(properties, getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.LOG_CFGFILE));
		return properties;
	}
	
	public static Properties getPVCProperties() throws IOException {
		Properties properties = new Properties();
		init(properties, getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.PVC_CFGFILE));
		return properties;
	}
	
	public static Properties getGRIDProperties() throws IOException {
		Properties properties = new Properties();
		init(properties, getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.GRID_CFGFILE));
		return properties;
	}
	
	public static Properties getMMTableProperties() throws IOException {
		Properties properties = new Properties();
		init(properties, getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.MMTABLE_CFGFILE));
		return properties;
	}

	public static Properties getProperties(String fileName) throws IOException {
		Properties properties = new Properties();
		// Unlike getDBProperties(String), fileName here is a key looked up in config-all.conf, not
		// a resource path.
		init(properties, getCfgFile(fileName));
		return properties;
	}
	
	public static Properties getCommonProperties() throws IOException {
		Properties properties = new Properties();
		init(properties, getCfgFile(com.ibm.lwp.bpm.util.ConfigUtil.COMMON_CFGFILE));
		return properties;
	}
	
	public static void main(String[] args) {
	}
}
