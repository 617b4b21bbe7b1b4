/*
 * Builds one BPMObjectTransfer row for each entry of the scorecard list held in the request's
 * ExecutionContext. Rows reference scorecards only by position: each row gets this table's own
 * object key and its list index, with this table as parent. Children are cached and rebuilt only
 * when none exist yet or forceLoad is set.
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

public class BPMObjectTransferTable extends BPMObjectImpl
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectTransferTable.class);

	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorTransferTable");

	private static BPMObjectDescriptor loadDescriptor(String descriptorName)
	{
		return BPMDescriptorFactory.getObjectDescriptor(descriptorName);
	}

	public boolean loadChildren(boolean forceLoad, PortletRequest request)
	{
		if (getChildren() == null || forceLoad)
		{
			List children = new ArrayList();
			// Attached before filling, so a null scorecard list leaves an empty child list.
			setChildren(children);

			ArrayList scorecardArrayList = ExecutionContext.getContext(request).getScorecardList();

			if (scorecardArrayList != null)
			{
				for (int i = 0; i < scorecardArrayList.size(); i++)
				{
					// Every row shares the table's object ID; for a list of three scorecards the
					// rows get indexes 0, 1 and 2 and no other difference.
					BPMObjectTransfer obj = new BPMObjectTransfer(BPMObjectKey.getBPMObjectKey(getObjectID()));
					obj.setIndex(i);
					obj.setParent(this);
					children.add(obj);
				}
			}
		}

		// Always true, whether or not any rows were built.
		return true;
	}

	public BPMObjectTransferTable(BPMObjectKey key)
	{
		this.setKey(key);
	}
}
