/*
 * Holds settings filled by reflection; each property key must match one of these public field
 * names.
 */
package com.ibm.lai.dbsetup.db;

public class CommonDatabaseInfo {
	public String server;
	
	public String location;

	public String database;

	public String port;
	
	public String adminPassword;
	
	public String schema;
	
	public String keystorePassword;
	
	public String emailJNDIForeground;
	
	public String emailJNDIBackground;
}
