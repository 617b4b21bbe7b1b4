/*
 * Command-line entry point that loads a database-specific operation class and info class named by
 * args[0], then runs their four steps in order, stopping at the first step that returns false.
 */
package com.ibm.lai.dbsetup;

import com.ibm.lai.dbsetup.db.CommonDatabaseInfo;
import com.ibm.lai.dbsetup.db.IScriptOperation;

public class Bootstrap {

	public Bootstrap() {
	}

	public static void main(String args[]) throws Exception {

		Configure.DB_TYPE = args[0];

		// With args[0] set to db2, this loads the ScriptOperation class in the db2 subpackage.
		Class clz = Class.forName("com.ibm.lai.dbsetup.db." + Configure.DB_TYPE + ".ScriptOperation");
		IScriptOperation sop = (IScriptOperation) clz.newInstance();

		Class clz2 = Class.forName("com.ibm.lai.dbsetup.db." + Configure.DB_TYPE + ".DatabaseInfo");
		CommonDatabaseInfo dbinfo = (CommonDatabaseInfo) clz2.newInstance();

		boolean isContinue = true;

		if (isContinue)
			isContinue = sop.getPropertyFile();

		if (isContinue)
			isContinue = sop.readProperties(dbinfo);

		if (isContinue)
			isContinue = sop.confirmInformation(dbinfo);

		// A failure in an earlier step exits with status 1, while a failed update only prints a
		// message.
		if (isContinue)
			isContinue = sop.updateFiles(dbinfo);
		else
			System.exit(1);

		if (isContinue)
			System.out.println("Scripts updated successfully");
		else
			System.out.println("Scripts updated failed");
	}
}
