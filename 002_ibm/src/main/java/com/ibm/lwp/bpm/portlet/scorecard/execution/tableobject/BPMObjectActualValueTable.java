/*
 * Builds the rows of an execution's actual-value table. loadChildren queries the actual values
 * recorded for this object's ID, orders them newest first with sortActualValuesByDate, and wraps
 * each one in a BPMObjectActualValue whose parent is this table. The child list is cached on the
 * object and rebuilt only when it is still null or the caller passes protect as true. All
 * instances share one descriptor, loaded when the class is initialized.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.tableobject;

import com.ibm.lwp.bpm.base.BPMObjectID;
import com.ibm.lwp.bpm.cmd.WBPMCommandException;
import com.ibm.lwp.bpm.objects.BPMObjectiveValue;
import com.ibm.lwp.bpm.portlet.scorecard.querycommandhelper.QueryExecutionValueHelper;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptor;
import com.ibm.lwp.bpm.ui.BPMObjectImpl;
import com.ibm.lwp.bpm.ui.BPMObjectKey;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * A BPMObjectActualValueTable is a table of BPMObjectActualValues. For each actual value of the execution 
 * there is a row in the table, newest first.  
 * 
 */
public class BPMObjectActualValueTable extends BPMObjectImpl
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-S28, \u00a9 Copyright IBM Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Must stay above _descriptor, because static fields initialize in textual order and
	 * loadDescriptor uses the logger during that initialization.
	 */
	private static Logger logger = LogManager.getLogManager().getLogger(BPMObjectActualValueTable.class);
	private static BPMObjectDescriptor _descriptor = loadDescriptor("com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor.BPMObjectDescriptorActualValueTable");

	/**
	 * BPMObjectDescriptor Factory
	 * 
	 * @param actualValueTable
	 */
	private static BPMObjectDescriptor loadDescriptor(String actualValueTable)
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "loadDescriptor");
		}

		BPMObjectDescriptor descriptor = BPMDescriptorFactory.getObjectDescriptor(actualValueTable);

		if (logger.isLogging(111))
		{
			logger.exit(111, "loadDescriptor");
		}

		return descriptor;
	}

	/**
	 * Constructor
	 * 
	 */
	public BPMObjectActualValueTable(BPMObjectKey key)
	{
		super();
		if (logger.isLogging(111))
		{
			logger.text(111, "BPMObjectActualValueTable", "key=" + key);
		}
		setKey(key);

	}

	/**
	 * BPMObjectActualValueTable's children are the relevent BPMObjectActualValues
	 */
	public boolean loadChildren(boolean protect, PortletRequest request)
	{
		if (logger.isLogging(111))
		{
			logger.entry(111, "loadChildren");
		}

		if (this.getChildren() == null || protect)
		{
			if (logger.isLogging(111))
			{
				logger.text(111, "loadChildren", "build list");
			}
				
			// The empty list is installed before the query. A null object ID, a null result or a
			// failed query therefore leaves an empty or partly filled table rather than null, and
			// a later call without protect will not retry.
			List children = new ArrayList();
			this.setChildren(children);
			
			BPMObjectID oid = this.getObjectID();
			if (null != oid)
			{
				try
				{
					List actualValues = QueryExecutionValueHelper.findExecutionValuesByExecutionOID(request, oid);
					if (null != actualValues)
					{
						List sortedActualValues = sortActualValuesByDate(actualValues);
						BPMObjectiveValue actualValue = null;
						for (int i=0; i<sortedActualValues.size(); i++)
						{
							actualValue = (BPMObjectiveValue) sortedActualValues.get(i);
							// Each row is keyed by the actual value's own object ID, not by the
							// table's ID, so the rows stay distinct.
							BPMObjectActualValue childActualValue = new BPMObjectActualValue(BPMObjectKey.getBPMObjectKey(actualValue.getObjectID()));
							childActualValue.setParent(this);
							children.add(childActualValue);
						}
					}
				}
				catch (WBPMCommandException e)
				{
					// The failure is logged at level 100 without an isLogging check and is then
					// swallowed, so the method still returns true.
					logger.text(100, "loadChildren", "WBPMCommandException", e);
				}
			}

			if (logger.isLogging(111))
			{
				logger.text(111, "loadChildren", children.toString());
			}
		}

		if (logger.isLogging(111))
		{
			logger.exit(111, "loadChildren");
		}
		return true;
	}
	
	/**
	 * Sorts the given list in place and returns that same list, so the list must be modifiable and
	 * hold only BPMObjectiveValue elements. Comparing d2 to d1 reverses the natural order: times
	 * 100 and 200 come out as 200, 100. Equal times keep their input order because
	 * Collections.sort is stable.
	 */
	public static List sortActualValuesByDate(List actualValues)
	{
		// sort the actual values by descending time stamp
		Collections.sort( actualValues, new Comparator() {  
            public int compare(Object a, Object b) {  
            	BPMObjectiveValue actVal1 = (BPMObjectiveValue) a;
            	BPMObjectiveValue actVal2 = (BPMObjectiveValue) b;
            	Date d1 = new Date(actVal1.getTime());
            	Date d2 = new Date(actVal2.getTime());
                return d2.compareTo(d1);  
            }  
        });  
        
		return actualValues;
	}
}
