/*
 * Setup steps for db2: it selects the property and file entries tagged db2 through XmlUtil and
 * passes them to the shared helpers in the parent class.
 */
package com.ibm.lai.dbsetup.db.db2;

import com.ibm.lai.dbsetup.db.CommonDatabaseInfo;
import com.ibm.lai.dbsetup.db.CommonScriptOperation;
import com.ibm.lai.dbsetup.db.IScriptOperation;
import com.ibm.lai.dbsetup.util.XmlUtil;

import java.util.List;

public class ScriptOperation extends CommonScriptOperation implements IScriptOperation {

	public ScriptOperation() {

	}

	public boolean readProperties(CommonDatabaseInfo dbinfo) {
		// The cast throws ClassCastException unless the caller passed a db2 DatabaseInfo.
		CommonDatabaseInfo info = (DatabaseInfo) dbinfo;

		String[] ss = { "key" };
		List keys = XmlUtil.getCertainEntries("property-to-replace", "property", "apply", "db2", false, ss);

		return setProperties(keys, info);
	}

	public boolean confirmInformation(CommonDatabaseInfo dbinfo) {
		DatabaseInfo info = (DatabaseInfo) dbinfo;

		// A rejected key store password stops the run here, before the user is asked to confirm.
		boolean isContinue = printCommonInformation(info);
		if (!isContinue)
			return false;

		System.out.println("DB2 Active Instance: " + info.instance);
		System.out.println("DB2 Administrator: " + info.adminID);

		return confirmWithUser();
	}

	public boolean updateFiles(CommonDatabaseInfo dbinfo) {
		String[] ss1 = { "name" };
		List files = XmlUtil.getCertainEntries("file-to-update", "file", "type", "db2", true, ss1);
		String[] ss2 = { "key", "placeHolder" };
		// Asks for both key and placeHolder, so each entry maps a field to its text pattern.
		List props = XmlUtil.getCertainEntries("property-to-replace", "property", "apply", "db2", false, ss2);
		DatabaseInfo info = (DatabaseInfo) dbinfo;

		return updateFiles(files, props, info);
	}
}
