/*
 * Node object for the map hierarchy, identified by the BPMObjectKey given at construction. Every
 * instance returns one shared descriptor, loaded once when the class initializes. Object IDs are
 * read from the key; getObjectOID also logs when that ID is null. Each node carries a user
 * attribute and a position, which stays -1 until set. loadChildren resets the children to an empty
 * list when none are loaded or a reload is asked for, and it reports success.
 */
package com.ibm.lwp.bpm.portlet.maphierarchy.objects;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.objects.BPMUserAttribute;
import com.ibm.lwp.bpm.portlet.maphierarchy.MapHierarchyUtil;
import com.ibm.lwp.bpm.portlet.maphierarchy.StateBean;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectMapHierarchy extends BPMObjectImpl {

	private BPMUserAttribute _bpmUserAttribute;

	private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-S28, \u00a9 Copyright " +
    "Sample Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Sample Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectMapHierarchy.class); 
	/**
	 * Resolved once through BPMDescriptorFactory at class initialization and stored as returned,
	 * so getDescriptor hands the same descriptor to every instance.
	 */
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.maphierarchy.objectdescriptors.BPMObjectDescriptorMapHierarchy");

	private static BPMObjectDescriptor loadDescriptor(String descriptorName) {
		// use BPMDescriptorFactory to retrieve specified BPMObjectDescriptor
		BPMObjectDescriptor descriptor = (BPMDescriptorFactory.getObjectDescriptor(descriptorName));
		return descriptor;
	}


    /**
     * -1 marks a node whose position was never set; package-private access lets same-package code
     * read it without the getter.
     */
    int position = -1;

	public BPMObjectMapHierarchy(BPMObjectKey bpmObjectKey) {
		setKey(bpmObjectKey);
	}

	public boolean loadChildren(boolean reload, PortletRequest request) {
		// The list is replaced only when no children are loaded or reload is true; a later call
		// with reload false keeps the existing list.
		if (getChildren() == null || reload) {
			setChildren(new ArrayList());
			StateBean state = StateBean.getState(request);
			BPMObjectID userId = getObjectID();
		}

		return true; // return true if operation was successful, false if operation failed
	}

	public boolean loadParent(boolean reload) {

		return true; // return true if operation was successful, false if operation failed
	}

	public BPMObjectDescriptor getDescriptor() {

        
		return _descriptor; // return the BPMObjectDescriptor that corresponds to this object's class
	}

	public BPMObjectID getObjectOID() {
	    BPMObjectID objectId = this.getKey().getObjectID();
	    // A null ID is logged under this method's name and still returned, so callers must handle
	    // null themselves.
	    if (objectId == null)
	        MapHierarchyUtil.print(logger,"getObjectOID", "NULL OID");
	    return objectId;
	}
	
	
	public BPMObjectID getObjectID() {
	    BPMObjectKey objectKey = getKey();
	    BPMObjectID objectID = objectKey.getObjectID();
	    // the WPS object ID is read but not used
	    objectKey.getWpsObjectID();
	    return objectID;
	}
	
	public void setBPMUserAtrribute(BPMUserAttribute bpmUserAtrribute) {
	    // The reference is stored directly, so later changes to that attribute object show through
	    // getBPMUserAttribute.
	    this._bpmUserAttribute = bpmUserAtrribute;   
	}
	
	public BPMUserAttribute getBPMUserAttribute() {
	    return this._bpmUserAttribute;
	}	
	
	public int getPosition() {
	    return this.position;
	}
	
	public void setPosition(int position) {
	    this.position = position;
	}
	
}
