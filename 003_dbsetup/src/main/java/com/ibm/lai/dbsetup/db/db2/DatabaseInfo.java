/*
 * Adds instance and administrator fields that properties can fill by name.
 */
package com.ibm.lai.dbsetup.db.db2;

import com.ibm.lai.dbsetup.db.CommonDatabaseInfo;

public class DatabaseInfo extends CommonDatabaseInfo {

	public String instance;

	public String adminID;
}
