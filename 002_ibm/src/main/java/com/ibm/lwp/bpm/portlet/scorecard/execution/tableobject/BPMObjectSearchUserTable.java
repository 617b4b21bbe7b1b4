/*
 * Builds one owner row for each entry in the scorecard list held in the request's
 * ExecutionContext. Every BPMObjectOwner child is keyed by this table's own object ID and differs
 * only by its index, which is its position in that list, so row data must be looked up by index.
 * loadParent does nothing, and the children are rebuilt only on first load or when reload is true.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Search user table
 */
public class BPMObjectSearchUserTable extends BPMObjectImpl {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - "
		+ "All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with "
		+ "Acme Software Ltd.";

	// copy of our descriptor
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorSearchUserTable");
	private static BPMObjectDescriptor loadDescriptor(String descriptorKey) {
		return BPMDescriptorFactory.getObjectDescriptor(descriptorKey);
	}

	// logger
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectSearchUserTable.class);

	public BPMObjectSearchUserTable(BPMObjectKey key) {
		setKey(key);
	}

	@Override
	/**
	 * Informational object
	 */
	public boolean loadParent(boolean reload) {
		return true;
	}

	@Override
	public boolean loadChildren(boolean reload, PortletRequest request) {
		if (logger.isLogging(111)) logger.entry(111, "loadChildren");
		if (getChildren() == null || reload) {
			List children = new ArrayList();
			setChildren(children);
			ExecutionContext context = ExecutionContext.getContext(request);
			// A null list yields an empty table. Only the list's size is used here, never its
			// contents.
			ArrayList scorecardList = context.getScorecardList();
			BPMObjectOwner owner = null;
			if (scorecardList != null) {
				for (int i = 0; i < scorecardList.size(); i++) {
					// Each owner gets a key built from this table's own object ID, so all rows
					// share the same key and only setIndex separates them.
					owner = new BPMObjectOwner(BPMObjectKey.getBPMObjectKey(getObjectID()));
					owner.setIndex(i);
					owner.setParent(this);
					children.add(owner);
				}
			}
		}
		if (logger.isLogging(111)) logger.exit(111, "loadChildren");
		return true;
	}

	@Override
	/**
	 * Get the descriptor
	 */
	public BPMObjectDescriptor getDescriptor() {
		return _descriptor;
	}
}
