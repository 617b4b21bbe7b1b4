/*
 * Builds the rows of a web resource table from the web resource list held in the request's
 * ExecutionContext. Each WebResource whose state passes showWebResource becomes a
 * BPMObjectWebResource child that carries this table's object key, its position in the full list
 * and this table as parent. Children are cached and rebuilt only when none exist yet or forceLoad
 * is set.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.portlet.scorecard.execution.ExecutionContext;
import com.ibm.lwp.bpm.portlet.scorecard.execution.WebResource;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;

import java.util.ArrayList;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

public class BPMObjectWebResourceTable extends BPMObjectImpl
{
	private final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-S28, © Copyright Example Vendor 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorWebResource");

	private static BPMObjectDescriptor loadDescriptor(String descriptorName)
	{
		return BPMDescriptorFactory.getObjectDescriptor(descriptorName);
	}

	public boolean loadChildren(boolean forceLoad, PortletRequest request)
	{
		if (getChildren() == null || forceLoad)
		{
			List children = new ArrayList();
			// Attached before filling, so a null web resource list leaves an empty child list.
			setChildren(children);

			ArrayList webResourceArrayList = ExecutionContext.getContext(request).getWebResources();

			if (webResourceArrayList != null)
			{
				BPMObjectWebResource bpmObjectWebResource = null;

				for (int i = 0; i < webResourceArrayList.size(); i++)
				{
					// The index stored is the position in the full list, not among shown rows:
					// states [1, 3, 2] give two rows with indexes 0 and 2.
					if (showWebResource(((WebResource) webResourceArrayList.get(i)).getState()))
					{
						// Every row shares the table's object ID, so the index alone ties a row to
						// its WebResource.
						bpmObjectWebResource = new BPMObjectWebResource(BPMObjectKey.getBPMObjectKey(getObjectID()));
						bpmObjectWebResource.setIndex(i);
						bpmObjectWebResource.setParent(this);

						children.add(bpmObjectWebResource);
					}
				}
			}
		}

		return true;
	}

	/**
	 * check whether the web resource with this state will be displayed in the web resource table
	 */
	private boolean showWebResource(int state)
	{
		// Only state 3 is hidden; every other value, including unexpected ones, is shown.
		if (state == 3)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	public BPMObjectWebResourceTable(BPMObjectKey key)
	{
		this.setKey(key);
	}
}
