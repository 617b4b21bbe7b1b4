/*
 * Holds a class-level logger. The Class object that names the logger is resolved by name once and
 * cached in a static field.
 */
package com.ibm.lwp.bpm.base.menu;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public class LwpViewScorecardItem {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, "
			+ "\u00a9 Copyright Example Vendor Inc. 2004 - 2007 - All Rights reserved. US Government Users "
			+ "Restricted Rights - Use, duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Example Vendor Inc.";

	/**
	 * This runs during static initialization. The cache field below has no initializer, so the
	 * Class stored here is not overwritten when that field's declaration is reached.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(
			(LwpViewScorecardItem.lwpViewScorecardItemClass == null) ? (LwpViewScorecardItem.lwpViewScorecardItemClass = loadClass("com.ibm.lwp.bpm.base.menu.LwpViewScorecardItem"))
					: LwpViewScorecardItem.lwpViewScorecardItemClass);

	static Class lwpViewScorecardItemClass;

	/**
	 * Turns a missing class into a NoClassDefFoundError that keeps the ClassNotFoundException as
	 * its cause.
	 */
	static Class loadClass(final String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException x) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
		}
	}

}
