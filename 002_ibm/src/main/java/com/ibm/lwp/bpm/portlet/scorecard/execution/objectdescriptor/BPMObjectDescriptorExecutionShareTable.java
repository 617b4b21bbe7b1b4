package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

/**
 * Title: BPMObjectDescriptorExecutionShareTable 
 * Description: class representing the descriptor of the table of Execution Share 
 * (includes attributes descriptors list, loader class, and allowed actions)
 */
public class BPMObjectDescriptorExecutionShareTable extends BPMObjectDescriptorImpl 
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * Constructor - sets the attributes descriptors, load class, and allowed actions
	 */
	public BPMObjectDescriptorExecutionShareTable() 
	{
		// This table descriptor always gets an empty attributes list and an empty actions list.
		// Only the loader class is specific to it.
		super();
		
		//attributes descriptors
		this.setAttributes(new ArrayList<>());
		//loader class
		this.setLoadClass(
				class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShareTable == null
						? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShareTable = class$(
								"com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderExecutionShareTable"))
						: class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShareTable);
		//allowed actions list
		this.setActions(new ArrayList<>());
	}
	

	/**
	 * Class lookup helper and cached class reference
	 */

	static Class class$(String x0)
	{
		try
		{
			// Resolved by name on first use only; the caller caches the result in the static field
			// below.
			return Class.forName(x0);
		}
		catch (ClassNotFoundException x1)
		{
			// Wrapped as NoClassDefFoundError, keeping the original as cause, so the constructor
			// declares no checked exception.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}

	/**
	 * Null until the first construction resolves it; shared by all instances afterwards.
	 */
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShareTable;

}
