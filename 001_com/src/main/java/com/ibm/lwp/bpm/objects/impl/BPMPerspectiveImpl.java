package com.ibm.lwp.bpm.objects.impl;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.impl.BPMResourceImpl;
import com.ibm.lwp.bpm.objects.BPMPerspective;

/**
 * In-memory row of WBPM.PERSPECTIVE. BPMPerspectivePersister reads and writes these fields in the
 * column order NAME, DESCRIPTION, PARENT_OID.
 */
public class BPMPerspectiveImpl extends BPMResourceImpl implements BPMPerspective {
	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private final static int NULLVALUE = -1;
	
	//
	// Simple Attributes
	//
	private String 			_name 	   = null;
	private String 			_description 	   = null;
	//
	// Link Attributes
	//
	private BPMObjectID			_parent_OID = null;

    public BPMPerspectiveImpl(BPMPerspectivePersister thePersister) {
		super(thePersister);
	}

	/**
	 * Same value as getObjectID(). This is only a typed alias for it.
	 */
	public BPMObjectID getPerspectiveID() {
		return getObjectID ();
	}

	/**
	 * Returns the Name of this BPMPerspective.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Sets the Name of this BPMPerspective.
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * Returns the Description of this BPMPerspective.
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Sets the Description of this BPMPerspective.
	 */
	public void setDescription(String description) {
		_description = description;
	}
	
	/**
	 * Returns the Parent OID of this BPMPerspective.
	 */
	public BPMObjectID getParent_OID() {
		// The persister always loads this back as an ORGANIZATION-typed ID.
		return _parent_OID;
	}
	/**
	 * Set the Parent OID of this BPMPerspective.
	 */
	public void setParent_OID(BPMObjectID parentID) {
		_parent_OID = parentID;
	}

}
