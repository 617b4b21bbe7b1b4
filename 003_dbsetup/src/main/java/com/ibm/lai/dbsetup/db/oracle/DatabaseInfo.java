package com.ibm.lai.dbsetup.db.oracle;

import com.ibm.lai.dbsetup.db.CommonDatabaseInfo;

/**
 * Extra Oracle field. It is filled only when listed as a key for "oracle".
 */
public class DatabaseInfo extends CommonDatabaseInfo {
	
	public String repLocation;
}
