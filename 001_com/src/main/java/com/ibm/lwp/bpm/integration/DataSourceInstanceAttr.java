package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * This is the dynamic attributes container class for run-time specific 
 * information for the data source extension. This class extends the 
 * {@link org.eclipse.bpmn.Activity} data source extension point used 
 * to represent instance data sources in BPMN.
 * 
 * @lifecycle internal
 */
public interface DataSourceInstanceAttr extends EObject 
{

	/**
	 * @lifecycle internal
	 */
	public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " //$NON-NLS-1$
        + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /**
     * These Input Elements contain the user's choices for data source inputs.
     * 
     * @return a {@link EList} of {@link InputElementValue} objects.
     * 
     * @lifecycle internal
     */
	public EList getInputElementValues();

	/**
	 * Get the concrete request security configuration to use at runtime.
	 * 
	 * @return the concrete request security configuration.
	 * 
	 * @lifecycle internal
	 */
	public ConcreteWSSConfig getConcreteRequestSecurityConfig();
	
	/**
	 * Set the concrete request security configuration to use at runtime.
     *
     * @param value the concrete request security configuration.
     * 
	 * @lifecycle internal
	 */
	public void setConcreteRequestSecurityConfig(final ConcreteWSSConfig value);
	
	/**
	 * Get the concrete response security configuration to use at runtime.
	 * 
	 * @return the concrete response security configuration.
	 * 
	 * @lifecycle internal
	 */
	public ConcreteWSSConfig getConcreteResponseSecurityConfig();
	
	/**
	 * Set the concrete response security configuration to use at runtime.
     *
     * @param value the concrete response security configuration.
     * 
	 * @lifecycle internal
	 */
	public void setConcreteResponseSecurityConfig(final ConcreteWSSConfig value);

	/**
	 * Get the concrete TLS configuration to use at runtime.
	 * 
	 * @return the concrete TLS configuration.
	 * 
	 * @lifecycle internal
	 */
	public ConcreteTLSConfig getConcreteTLSConfig();

	/**
	 * Set the concrete TLS configuration to use at runtime.
     *
     * @param value the concrete TLS configuration.
     * 
	 * @lifecycle internal
	 */
	public void setConcreteTLSConfig(final ConcreteTLSConfig value);
}
