package com.ibm.lwp.common.cma;

public class CMAConstant
{
	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Acme Software, " + "5724-S28, "
			+ "©"
			+ " Copyright Acme Software Inc. "
			+ "2004 - 2007 - "
			+ "All Rights reserved. "
			+ "US Government Users "
			+ "Restricted Rights - "
			+ "Use, duplication "
			+ "or disclosure restricted"
			+ " by GSA ADP Schedule "
			+ "Contract with " + "Acme Software Inc.";

	/**
	 * Values expected for the CMAdapterType setting. The factories compare them with equals, so
	 * case and surrounding spaces must match exactly.
	 */
	public final static String CMTYPE_CM8 = "CM8";

	public final static String CMTYPE_FILESYSTEM = "FILESYSTEM";

	/** Parameter to get the server name of the CM8 repository */
	public static final String CM8_SERVERNAME = "LSDBNAME";

	/** Parameter to get the user id for the CM8 repository */
	public static final String CM8_USERID = "USERID";

	/** Parameter to get the password for the CM8 repository */
	public static final String CM8_PASSWORD = "PASSWORD";
	public static final String CM8_SCHEMA = "SCHEMA";
	public static final String CM8_STRPARA = "STRPARA";
	/** Parameter to get the location of the file system repository on the file system */
	public static final String FS_ROOTPATH = "ROOTPATH";

	/** Parameter to get the name of one of the customized ItemTypes (Optional) */
	public static final String CM8_ITEMTYPE = "ITEMTYPE";

	/** -------------- REPOSITORY CONFIGURATION FILENAMES -------------- */
	public static final String RESOURCE = "CMAdapter.properties";

}
