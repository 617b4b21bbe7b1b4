package com.ibm.lwp.bpm.base.datastore.impl;

/**
 * Maps meta data names to String values. This mapping is used as a dependant map
 * inside BPMResourceImpl.
 */
public class BPMMetaDataMapping extends BPMParameterMapping {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, " + "\u00a9 Copyright Example Vendor 2004 - 2007" + " - All Rights reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor.";

	public BPMMetaDataMapping(String tableName) {
		// For "RES" this uses table "RES_MD" with columns RES_OID, NAME and VALUE.
		super(tableName + "_MD", new String[] { tableName + "_OID", "NAME", "VALUE" });
	}

	/**
	 * Returns the meta data of the given resource.
	 */
	@Override
	public BPMDependantMap getDependantMap(BPMResourceImpl resource) {
		return ((BPMResourceImpl.MetaDataDO) resource).getMetaData();
	}
}
