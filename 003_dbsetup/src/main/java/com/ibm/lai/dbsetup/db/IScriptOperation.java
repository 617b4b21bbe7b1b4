/*
 * Steps the bootstrap runs in declared order, each returning false to stop the run.
 */
package com.ibm.lai.dbsetup.db;

public interface IScriptOperation {

	boolean getPropertyFile();

	boolean readProperties(CommonDatabaseInfo dbinfo);

	boolean confirmInformation(CommonDatabaseInfo dbinfo);

	boolean updateFiles(CommonDatabaseInfo dbinfo);
}
