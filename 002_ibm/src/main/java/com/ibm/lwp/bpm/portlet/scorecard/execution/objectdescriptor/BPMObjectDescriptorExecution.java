/*
 * Sets up, at construction, the description of a scorecard execution object: an ordered list of
 * attribute descriptors, the class that loads the objects, and an empty list of allowed actions.
 * Each descriptor class is resolved by name through class$, cached in a static field, and passed
 * to BPMDescriptorFactory.getAttributeDescriptor. Any null result from the factory is left out of
 * the list. The no-argument constructor always asks for objective, perspective and value-type
 * descriptors. The int constructor picks objective or initiative for the first slot from the given
 * type.
 */
package com.ibm.lwp.bpm.portlet.scorecard.execution.objectdescriptor;

import com.ibm.lwp.bpm.objects.BPMObjective;
import com.ibm.lwp.bpm.ui.BPMAttributeDescriptor;
import com.ibm.lwp.bpm.ui.BPMDescriptorFactory;
import com.ibm.lwp.bpm.ui.BPMObjectDescriptorImpl;

import java.util.ArrayList;

/**
 * Title: BPMObjectDescriptorExecution
 * Description: class representing the descriptor of the object of Execution 
 * (includes attributes descriptors list, loader class, and allowed actions)
 */
public class BPMObjectDescriptorExecution extends BPMObjectDescriptorImpl
{

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-S28, © Copyright Example Corp. 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	/**
	 * Constructor - sets the attributes descriptors, load class, and allowed actions
	 */
	public BPMObjectDescriptorExecution()
	{
		// The base state is set up before the inherited setters below fill in the attributes,
		// loader class and actions.
		super();
		
		// A capacity of 3 matches the most descriptors that can be added below; the list ends
		// shorter when the factory returns null for one of them.
		ArrayList<BPMAttributeDescriptor> attrsList = new ArrayList<BPMAttributeDescriptor>(3);
		
		// This variable is reused for each factory lookup, so every result must be tested for null
		// before the next lookup overwrites it.
		BPMAttributeDescriptor attrDescriptor = null;
		
		// attributes descriptors
		attrDescriptor = BPMDescriptorFactory.getAttributeDescriptor(
				class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorObjective == null 
						? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorObjective = class$(
								"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorObjective"))
						: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorObjective);
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		attrDescriptor = BPMDescriptorFactory
				.getAttributeDescriptor(
						class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorPerspective == null
								? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorPerspective = class$(
										"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorPerspective"))
								: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorPerspective);
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		attrDescriptor = BPMDescriptorFactory
				.getAttributeDescriptor(
						class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorValueType == null
								? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorValueType = class$(
										"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorValueType"))
								: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorValueType);
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		// Called once with the finished list, whose order is the order the lookups ran: objective,
		// perspective, value type, minus any that came back null.
		this.setAttributes(attrsList);

		// loader class
		this.setLoadClass(
				class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecution == null
						? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecution = class$(
								"com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderExecution"))
						: class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecution);
		
		// allowed actions list
		this.setActions(new ArrayList<>());
	}

	
	
	/**
	 * Constructor - sets the attributes descriptors, load class, and allowed actions
	 * according to the given type of viewer (objective or initiative)
	 * 
	 * @param type - the type of viewer (1 = objective, 2 = initiative)
	 */
	public BPMObjectDescriptorExecution(int type) 
	{
		super();
		
		ArrayList<BPMAttributeDescriptor> attrsList = new ArrayList<BPMAttributeDescriptor>(3);
		
		BPMAttributeDescriptor attrDescriptor = null;
		// A type equal to neither TYPE_OBJECTIVE nor TYPE_INITIATIVE leaves attrDescriptor null,
		// so the first slot is skipped and at most perspective and value type are added, two
		// entries instead of three.
		if (type == BPMObjective.TYPE_OBJECTIVE)
		{
			// attributes descriptors
			attrDescriptor = BPMDescriptorFactory.getAttributeDescriptor(
					class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorObjective == null 
							? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorObjective = class$(
									"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorObjective"))
							: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorObjective);
		}
		else if (type == BPMObjective.TYPE_INITIATIVE)
		{
			attrDescriptor = BPMDescriptorFactory.getAttributeDescriptor(
					class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorInitiative == null 
							? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorInitiative = class$(
									"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorInitiative"))
							: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorInitiative);
		}
		// This null check covers both a factory lookup that returned null and a type that matched
		// neither branch.
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
			
		attrDescriptor = BPMDescriptorFactory
				.getAttributeDescriptor(
						class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorPerspective == null
								? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorPerspective = class$(
										"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorPerspective"))
								: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorPerspective);
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		attrDescriptor = BPMDescriptorFactory
				.getAttributeDescriptor(
						class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorValueType == null
								? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorValueType = class$(
										"com.ibm.lwp.bpm.portlet.scorecard.execution.attribute.BPMAttributeDescriptorValueType"))
								: class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorValueType);
		if (attrDescriptor != null)
		{
			attrsList.add(attrDescriptor);
		}
		
		// The loader class and the empty actions list set after this point are the same for every
		// type; only the first attribute differs.
		this.setAttributes(attrsList);

		// loader class
		this.setLoadClass(
				class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecution == null
						? (class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecution = class$(
								"com.ibm.lwp.bpm.portlet.scorecard.execution.objectloader.BPMObjectLoaderExecution"))
						: class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecution);
		
		// allowed actions list
		this.setActions(new ArrayList<>());		
	}

	/** Class lookup helper and cached class references */

	static Class class$(String x0)
	{
		// Resolves a class from its fully qualified name with Class.forName, which loads and
		// initializes it. The constructors call this only when the matching static cache field is
		// still null.
		try
		{
			return Class.forName(x0);
		}
		catch (ClassNotFoundException x1)
		{
			// initCause returns Throwable, hence the cast back to NoClassDefFoundError. The
			// checked ClassNotFoundException becomes an unchecked error with the original kept as
			// its cause, so a missing class makes the constructor fail.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x1);
		}
	}

	/**
	 * The cache fields below stay null until a constructor first needs them; after that, later
	 * instances reuse the stored Class instead of looking it up by name again.
	 */
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorObjective;

	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorPerspective;

	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorValueType;

	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$objectloader$BPMObjectLoaderExecution;

	/**
	 * Only the int constructor fills this field, and only when the type equals TYPE_INITIATIVE.
	 */
	static Class class$com$ibm$lwp$bpm$portlet$scorecard$execution$attribute$BPMAttributeDescriptorInitiative;

}
