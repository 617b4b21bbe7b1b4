/*
 * Defines the message codes used by the exceptions in this package. Each pairs an identifier with
 * a key looked up in one shared resource bundle, loaded through this class's loader. The class
 * holds only static constants and has a private constructor, so callers use the codes directly,
 * such as CMAMessages.LOAD_CONFIGINFO_ERROR_0, and never create an instance.
 */
package com.ibm.lwp.common.cma.exception;

import com.ibm.wps.util.MessageCode;

public final class CMAMessages {
	
	private static final String COPYRIGHT =
					"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " + 
					"(C) Copyright Example Vendor Co. 2001, 2007 - All Rights reserved. " +
					"US Government Users Restricted Rights - Use, duplication or " +
					"disclosure restricted by GSA ADP Schedule Contract with " +
					"Example Vendor Co.";

	/**
	 * Bundle base name shared by every code below; each code's key is looked up under this name
	 * when its message is formatted.
	 */
	private static final String RESOURCE = "com.ibm.lwp.common.cma.exception.CMAMessages";

	private CMAMessages() {
	}

	/**
	 * Passing this class's loader makes the bundle resolve from the same class path that loaded
	 * these codes, not from a default loader.
	 */
	public static final MessageCode CONTENT_MANAGER_ACCESS_ERROR_0 = new MessageCode("CMAI0010E", RESOURCE,
			"CONTENT_MANAGER_ACCESS_ERROR_0", CMAMessages.class.getClassLoader());

	public static final MessageCode FILE_SYSTEM_ACCESS_ERROR_0 = new MessageCode("CMAI0020E", RESOURCE,
			"FILE_SYSTEM_ACCESS_ERROR_0", CMAMessages.class.getClassLoader());

	public static final MessageCode NO_CONNECT_AVAILABLE_ERROR_0 = new MessageCode("CMAI0030E", RESOURCE,
			"NO_CONNECT_AVAILABLE_ERROR_0", CMAMessages.class.getClassLoader());

    public static final MessageCode INTERNAL_ERROR_0 = new MessageCode("CMAI0040E", RESOURCE,
           "INTERNAL_ERROR_0", CMAMessages.class.getClassLoader());

    public static final MessageCode RETRIEVE_GLOBALCONFIG_ERROR_0 = new MessageCode("CMAI0050E", RESOURCE,
           "RETRIEVE_GLOBALCONFIG_ERROR_0", CMAMessages.class.getClassLoader());

	public static final MessageCode NON_SUPPORTED_REPOSITORY_TYPE_1 = new MessageCode("CMAI0060E", RESOURCE,
		   "NON_SUPPORTED_REPOSITORY_TYPE_1", CMAMessages.class.getClassLoader());
 
    public static final MessageCode LOAD_CONFIGINFO_ERROR_0 = new MessageCode("CMAI0070E", RESOURCE,
			"LOAD_CONFIGINFO_ERROR_0", CMAMessages.class.getClassLoader());
			

	public static final MessageCode CANNOT_GENERATE_CONTENTID_ERROR_0 = new MessageCode("CMDI0080E", RESOURCE,
			"CANNOT_GENERATE_CONTENTID_ERROR_0", CMAMessages.class.getClassLoader());

}
