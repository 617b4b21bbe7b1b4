/*
 * Setup steps for oracle, choosing the property and file entries tagged oracle and handing them to
 * the shared helpers.
 */
package com.ibm.lai.dbsetup.db.oracle;

import com.ibm.lai.dbsetup.db.CommonDatabaseInfo;
import com.ibm.lai.dbsetup.db.CommonScriptOperation;
import com.ibm.lai.dbsetup.db.IScriptOperation;
import com.ibm.lai.dbsetup.util.XmlUtil;

import java.util.List;

public class ScriptOperation extends CommonScriptOperation implements IScriptOperation {

	public ScriptOperation() {

	}

	public boolean readProperties(CommonDatabaseInfo dbinfo) {
		// The cast requires an oracle DatabaseInfo; anything else throws ClassCastException.
		CommonDatabaseInfo info = (DatabaseInfo) dbinfo;

		String[] ss = { "key" };
		List keys = XmlUtil.getCertainEntries("property-to-replace", "property", "apply", "oracle", false,
				ss);

		return setProperties(keys, info);
	}

	public boolean confirmInformation(CommonDatabaseInfo dbinfo) {
		DatabaseInfo info = (DatabaseInfo) dbinfo;

		boolean isContinue = printCommonInformation(info);
		if (!isContinue)
			return false;

		// Printed only after the common checks pass, just before the yes or no prompt.
		System.out.println("Oracle DB Repository Location: " + info.repLocation);

		return confirmWithUser();
	}

	public boolean updateFiles(CommonDatabaseInfo dbinfo) {
		String[] ss1 = { "name" };
		List files = XmlUtil.getCertainEntries("file-to-update", "file", "type", "oracle", true, ss1);
		String[] ss2 = { "key", "placeHolder" };
		// Each returned map carries key and placeHolder, matching the entries updateFiles expects.
		List props = XmlUtil.getCertainEntries("property-to-replace", "property", "apply", "oracle", false,
				ss2);
		DatabaseInfo info = (DatabaseInfo) dbinfo;

		return updateFiles(files, props, info);
	}
}
