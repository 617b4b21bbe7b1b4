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
 * A BPMObjectExecutionShareTable is a table of BPMObjectExecutionShares. For each entry in the 
 * execution context's scorecard list there is a row in the table.
 * 
 */
public class BPMObjectExecutionShareTable extends BPMObjectImpl
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectExecutionShareTable.class);
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorExecutionShareTable");

	/**
	 * BPMObjectDescriptor Factory
	 * 
	 * @param executionShareTable
	 */
	private static BPMObjectDescriptor loadDescriptor(String executionShareTable)
	{
		return BPMDescriptorFactory.getObjectDescriptor(executionShareTable);
	}

	/**
	 * Constructor
	 * 
	 */
	public BPMObjectExecutionShareTable(BPMObjectKey key)
	{
		super();
		setKey(key);
	}

	/**
	 * BPMObjectExecutionShareTable's children are the relevent BPMObjectExecutionShares
	 */
	public boolean loadChildren(boolean protect, PortletRequest request){
		// The list is rebuilt when it was never loaded or when protect is true. Otherwise the
		// cached rows are kept.
		if (this.getChildren() == null || protect) {
			List children = new ArrayList();
			// The empty list is installed first, so a null scorecard list leaves an empty,
			// non-null list.
			this.setChildren(children);
			
			ExecutionContext ec = ExecutionContext.getContext(request);
			// The context is used without a null check. Only the list's size is read here, and
			// each row is linked to its entry by position alone. Reordering the list after loading
			// makes the rows point at different entries.
			ArrayList shareList = ec.getScorecardList();
			if (null != shareList) 
			{
				// every row shares this table's key and is told apart by its index
				BPMObjectExecutionShare childObject = null;
				for (int i=0; i<shareList.size(); i++) {
					childObject = new BPMObjectExecutionShare(BPMObjectKey.getBPMObjectKey(this.getObjectID()));
					childObject.setIndex(i);
					childObject.setParent(this);					
					children.add(childObject);
				}
			}
		}
		return true;
	}
}
