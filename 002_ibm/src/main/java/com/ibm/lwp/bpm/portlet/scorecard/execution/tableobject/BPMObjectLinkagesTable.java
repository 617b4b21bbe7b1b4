/*
 * Lists the linkages whose target is the current execution and totals the target they allocate.
 * loadChildren asks QueryLinkageHelper for linkages pointing at this object's ID. For each one it
 * adds a BPMObjectLinkage child keyed by the source execution, and adds weight percent of that
 * source's last target value to a running total. The sum is written to the request's
 * ExecutionContext, so it is refreshed only when the children are rebuilt.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.base.datastore.id.BPMObjectIDImpl;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.cmd.comp.objects.BPMCompLinkage;
import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionTargetHelper;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryLinkageHelper;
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
 * Linkage table
*/
public class BPMObjectLinkagesTable extends BPMObjectImpl	 {
	private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-S28, \u00a9 Copyright Acme Software Ltd. 2004 - 2007 - "
		+ "All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with "
		+ "Acme Software Ltd.";

	// logger
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectLinkagesTable.class);

	// copy of our descriptor
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorLinkagesTable");
	private static BPMObjectDescriptor loadDescriptor(String descriptorKey) {
		return BPMDescriptorFactory.getObjectDescriptor(descriptorKey);
	}

	public BPMObjectLinkagesTable(BPMObjectKey key) {
		setKey(key);
	}

	@Override
	public boolean loadChildren(boolean reload, PortletRequest request) {
		if (logger.isLogging(111)) logger.entry(111, "loadChildren");
		// Runs only on first load or when reload is true. If the query returns null or throws, the
		// total is never written, and the context keeps whatever value it held before.
		if (getChildren() == null || reload) {
			List children = new ArrayList();
			setChildren(children);
			// With no object ID the table stays empty and the context total is left untouched.
			BPMObjectID executionObjectID = getObjectID();
			// find all linkages whose target is the current object
			if (executionObjectID != null) {
				// set linkType
				int linkType = 2;
				if (ExecutionContext.getContext(request).getExecutionType() == BPMObjective.TYPE_OBJECTIVE) {
					linkType = 1;
				}	
				
				try {					
					List linkages = QueryLinkageHelper.findLinkagesByToExecutionOID(request, linkType, executionObjectID);
					if (linkages != null) {
						if (logger.isLogging(111)) {
							logger.text(111, "loadChildren", "# of linkages: " + String.valueOf(linkages.size()));
						}
						// Example: two linkages with weights 40 and 60, whose sources last
						// targeted 250 and 100, give 0.4*250 + 0.6*100 = 160.
						double totalAllocatedTarget = 0.0;
						double fromExecutionTarget = 0.0;
						BPMCompLinkage linkage = null;
						// Add the linkages as children
						for (int i = 0; i < linkages.size(); i++) {
							linkage = (BPMCompLinkage)linkages.get(i);
							if (logger.isLogging(111)) {
								logger.text(111, "loadChildren", "from oid: " + ((BPMObjectIDImpl)linkage.getFrom_OID()).getCacheKey().getValue());
							}
							// Calculate total allocated target
							fromExecutionTarget = QueryExecutionTargetHelper.findLastTargetValueByExecutionOID(linkage.getFrom_OID());
							totalAllocatedTarget += linkage.getWeight() / 100.0 * fromExecutionTarget; 
							// Add linkage as a child
							BPMObjectLinkage child = new BPMObjectLinkage(BPMObjectKey.getBPMObjectKey(linkage.getFrom_OID()));
							child.setParent(this);
							children.add(child);
						}	
						// Update the total allocated target
						ExecutionContext.getContext(request).setTotalAllocatedTarget(totalAllocatedTarget);
					}
				} 
				catch (WBPMCommandException e) {
					logger.text(100, "loadChildren", "WBPMCommandException", e);
				}
			}			
		}
		if (logger.isLogging(111)) logger.exit(111, "loadChildren");
		return true;
	}	
}
