/*
 * Sets up, at construction, the description of an execution share object. It asks
 * BPMDescriptorFactory for full-name, e-mail-address and scorecard attribute descriptors in that
 * order and keeps each non-null result. It then sets the share loader class and an empty actions
 * list on the inherited BPMObjectDescriptorImpl state. Descriptor and loader classes are resolved
 * by name through class$ and cached in static fields, so later instances reuse the stored Class
 * objects.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

/**
 * Title: BPMObjectDescriptorExecutionShare 
 * Description: class representing the descriptor of the object of Execution Share 
 * (includes attributes descriptors list, loader class, and allowed actions) 
 */
public class BPMObjectDescriptorExecutionShare extends BPMObjectDescriptorImpl 
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * Constructor - sets the attributes descriptors, load class, and allowed actions
	 */
	public BPMObjectDescriptorExecutionShare() 
	{
		super();
		
		// With the default capacity, the list ends with zero to three entries, depending on how
		// many factory lookups return non-null.
		ArrayList<BPMAttributeDescriptor> attrsList = new ArrayList<BPMAttributeDescriptor>();
		// attributes descriptors
		BPMAttributeDescriptor attrDescriptor = null;
		attrDescriptor = BPMDescriptorFactory.getAttributeDescriptor(
				class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorFullName == null 
						? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorFullName = class$(
								"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorFullName"))
						: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorFullName);
		// A null from the factory drops only that attribute; the entries that are kept stay in
		// lookup order.
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		attrDescriptor = BPMDescriptorFactory
				.getAttributeDescriptor(
						class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorEmailAddress == null
								? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorEmailAddress = class$(
										"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorEmailAddress"))
								: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorEmailAddress);
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		attrDescriptor = BPMDescriptorFactory
				.getAttributeDescriptor(
						class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorScorecard == null
								? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorScorecard = class$(
										"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorScorecard"))
								: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorScorecard);
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		// Set after all three lookups. The loader class below is chosen without regard to which
		// attributes were found.
		this.setAttributes(attrsList);

		//loader class
		this.setLoadClass(
				class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShare == null
						? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShare = class$(
								"com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderExecutionShare"))
						: class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShare);
		
		//allowed actions list
		this.setActions(new ArrayList<>());
	}	

/** Class lookup helper and cached class references */	
	
	static Class class$(String x0)
	{
		// Each call loads and initializes the named class by its fully qualified name. It is
		// reached only when the matching cache field is still null.
		try
		{
			return Class.forName(x0);
		}
		catch (ClassNotFoundException x1)
		{
			// The checked ClassNotFoundException is wrapped as its cause in an unchecked
			// NoClassDefFoundError, so a missing class aborts the constructor. The cast is needed
			// because initCause returns Throwable.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}

	/**
	 * The cache fields start as null and are assigned inside the constructor's conditional
	 * expressions on first use.
	 */
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorFullName;
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorEmailAddress;
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorScorecard;
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecutionShare;
	
}
