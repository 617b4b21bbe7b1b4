package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * This is the dynamic attributes container class for deployment-time information 
 * from a WSDL service definition that is required at runtime.
 * 
 * This class extends the {@link org.eclipse.bpmn.Activity} data source extension
 * point used to represent data sources in BPMN.
 * 
 * @lifecycle internal
 */
public interface DataSourceAttr extends EObject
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
     * Get the {@link Operation} representation of the selected WSDL operation element.
     * 
     * @return the operation.
     * 
     * @lifecycle internal
     */
	public Operation getOperation();

    /**
     * Set the {@link Operation} representation of the selected WSDL operation element.
     * 
     * @param value the operation.
     * 
     * @lifecycle internal
     */
	public void setOperation(final Operation value);

    /**
     * Get the targetNamespace from either the SOAP Body or the SOAP Header inputs. This targetNamespace is only valid 
     * when the use attribute of its parent {@link Input} has the value {@link Constants#USE_LITERAL}.
     * 
     * @return the targetNamespace.
     * 
     * @lifecycle internal
     */
	public String getTargetNamespace();

    /**
     * Set the targetNamespace from either the SOAP Body or the SOAP Header inputs. This targetNamespace is only valid 
     * when the use attribute of its parent {@link Input} has the value {@link Constants#USE_LITERAL}.
     * 
     * @param value the targetNamespace.
     * 
     * @lifecycle internal
     */
	public void setTargetNamespace(final String value);

    /**
     * Get the URI referencing a SOAP 1.1 or SOAP 1.2 encoding style used by the
     * {@link Operation}'s SOAP Header Inputs or SOAP Body Inputs.
     * The value is only valid if the use attribute has the value {@link Constants#USE_ENCODED}.
     * 
     * @return the encoding style URI.
     * 
     * @lifecycle internal
     */
	public String getEncodingStyleURI();

    /**
     * Set the URI referencing a SOAP 1.1 or SOAP 1.2 encoding style used by the
     * {@link Operation}'s SOAP Header Inputs or SOAP Body Inputs.
     * The value is only valid if the use attribute has the value {@link Constants#USE_ENCODED}.
     * 
     * @param value the encoding style URI or null.
     * 
     * @lifecycle internal
     */
	public void setEncodingStyleURI(final String value);

	/**
	 * Get the URI of where the web service is located.
	 * 
	 * @return the URI to the web service.
	 * 
	 * @lifecycle internal
	 */
	public String getEndpoint();

	/**
	 * Set the URI of where the web service is located.
	 * 
	 * @param value the URI to the web service.
	 * 
	 * @lifecycle internal
	 */
	public void setEndpoint(final String value);

	/**
	 * Get the URI of where the WSDL for the web service is located.
	 * 
	 * @return the URI to the WSDL for the web service.
	 * 
	 * @lifecycle internal
	 */
	public String getWsdlLocation();

	/**
	 * Set the URI of where the WSDL for the web service is located.
	 * 
	 * @param value the URI to the WSDL for the web service.
	 * 
	 * @lifecycle internal
	 */
	public void setWsdlLocation(final String value);

	/**
	 * This is the name of selected web service. This is used by the data source runtime to look up
	 * the service name in the WSDL definitions.
	 * 
	 * @return the name of the service in the WSDL.
	 * 
	 * @lifecycle internal
	 */
	public String getServiceName();

	/**
	 * This is the name of selected web service. This is used by the data source runtime to look up
	 * the service name in the WSDL definitions.
	 * @param value the name of the service in the WSDL.
	 * 
	 * @lifecycle internal
	 */
	public void setServiceName(final String value);

	/**
	 * This is the namespace of selected web service. This is used by the data source runtime to look up
	 * the service name in the WSDL definitions.
	 * 
	 * @return the name of the service namespace in the WSDL.
	 * 
	 * @lifecycle internal
	 */
	public String getServiceNamespace();

	/**
	 * Set the namespace of the selected web service. This is used by the data source runtime to look up the
	 * service name in the WSDL definitions. The Service name is located in a specific namespace within the WSDL.
	 * 
	 * @param value the service namespace in the WSDL.
	 * 
	 * @lifecycle internal
	 */
	public void setServiceNamespace(final String value);

	/**
	 * Get the port of the selected web service. This is used by the data source runtime to look up 
	 * the port name in the WSDL definitions.
	 * 
	 * @return the port name.
	 * 
	 * @lifecycle internal
	 */
	public String getPortName();

	/**
	 * Set the port of the selected web service. This is used by the data source runtime to look up 
	 * the port name in the WSDL definitions.
	 * @param value the port name.
	 * 
	 * @lifecycle internal
	 */
	public void setPortName(final String value);

	/**
	 * Get the name of the request security configuration.
	 * 
	 * @return the request security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public String getRequestSecurityConfigName();

	/**
	 * Set the name of the request security configuration.
	 * 
	 * @param value the request security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public void setRequestSecurityConfigName(final String value);

	/**
	 * Get the name of the response security configuration.
	 * 
	 * @return the response security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public String getResponseSecurityConfigName();

	/**
	 * Set the name of the response security configuration.
	 * 
	 * @param value the response security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public void setResponseSecurityConfigName(final String value);

	/**
	 * Get the name of TLS configuration to be used with WS Invocation.
	 * 
	 * @return the transport security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public String getTlsConfigName();
	
	/**
	 * Set the name of TLS configuration to be used with WS Invocation.
	 * 
	 * @param value the transport security configuration name.
	 * 
	 * @lifecycle internal
	 */
	public void setTlsConfigName(final String value);
}
