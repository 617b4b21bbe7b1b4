/*
 * Describes a web resource table object to the BPM UI framework: the constructor registers an
 * empty attribute list, an empty action list and BPMObjectLoaderWebResourceTable as the class that
 * loads its data.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

public class BPMObjectDescriptorWebResourceTable extends BPMObjectDescriptorImpl{
    private static final String
    COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-S28, \u00a9 Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public BPMObjectDescriptorWebResourceTable() {
		
		setAttributes(new ArrayList());
		
		setLoadClass(com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderWebResourceTable.class);

		setActions(new ArrayList());
	}

	
}
