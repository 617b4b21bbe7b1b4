/*
 * Sets up a descriptor with no attributes and no actions whose one distinguishing setting is the
 * loader class BPMObjectLoaderCollaboratorTable.
 */
package com.ibm.lwp.bpm.portlet.navigator.objectdescriptors;

import com.ibm.lwp.bpm.portlet.navigator.objectloaders.BPMObjectLoaderCollaboratorTable;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

/**
 * 
 * This descriptor is specific to a table component.
 *
 */
public class BPMObjectDescriptorCollaboratorTable extends BPMObjectDescriptorImpl {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Both lists are newly created and empty rather than null, and the loader is given as a class
	 * object, not a name string.
	 */
	public BPMObjectDescriptorCollaboratorTable(){
	
		// objAttributes
		this.setAttributes(new ArrayList());
		
		// loadClassName
		this.setLoadClass(BPMObjectLoaderCollaboratorTable.class);
		
		// actions
		this.setActions(new ArrayList());
	}
}
