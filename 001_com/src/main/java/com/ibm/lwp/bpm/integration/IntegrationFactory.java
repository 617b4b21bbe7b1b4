package com.ibm.lwp.bpm.integration;

import com.ibm.lwp.bpm.integration.impl.IntegrationFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The package factory for the BPM integration model.
 * 
 * @lifecycle internal
 */
public interface IntegrationFactory extends EFactory 
{

    /** @lifecycle internal */
	public static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-S28, " //$NON-NLS-1$
        + "\u00a9 Copyright Example Vendor 2004 - 2007 - All Rights reserved. " //$NON-NLS-1$
        + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
        + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
    /** @lifecycle internal */
    public static final IntegrationFactory eINSTANCE = new IntegrationFactoryImpl();

	/**
	 * @return a new object of class '<em>Basic Auth</em>'.
	 * 
	 * @lifecycle internal
	 */
	public BasicAuth createBasicAuth();

	/**
	 * @return a new object of class '<em>Concrete TLS Config</em>'.
	 * 
	 * @lifecycle internal
	 */
	public ConcreteTLSConfig createConcreteTLSConfig();

	/**
	 * @return a new object of class '<em>Concrete WSS Config</em>'.
	 * 
	 * @lifecycle internal
	 */
	public ConcreteWSSConfig createConcreteWSSConfig();

	/**
	 * @return a new object of class '<em>Data Source Attr</em>'.
	 * 
	 * @lifecycle internal
	 */
	public DataSourceAttr createDataSourceAttr();

	/**
	 * @return a new object of class '<em>Data Source Instance Attr</em>'.
	 * 
	 * @lifecycle internal
	 */
	public DataSourceInstanceAttr createDataSourceInstanceAttr();

	/**
	 * @return a new object of class '<em>Input</em>'.
	 * 
	 * @lifecycle internal
	 */
	public Input createInput();

	/**
	 * @return a new object of class '<em>Input Element</em>'.
	 * @lifecycle internal
	 */
	public InputElement createInputElement();

	/**
	 * @return a new object of class '<em>Input Element Value</em>'.
	 * 
	 * @lifecycle internal
	 */
	public InputElementValue createInputElementValue();

	/**
	 * @return a new object of class '<em>Operation</em>'.
	 * 
	 * @lifecycle internal
	 */
	public Operation createOperation();

	/**
	 * @return a new object of class '<em>Output Element</em>'.
	 * 
	 * @lifecycle internal
	 */
	public OutputElement createOutputElement();

	/**
	 * @return a new object of class '<em>Output Element Value</em>'.
	 * 
	 * @lifecycle internal
	 */
	public OutputElementValue createOutputElementValue();

	/**
	 * @return a new object of class '<em>SSL Config</em>'.
	 * 
	 * @lifecycle internal
	 */
	public SSLConfig createSSLConfig();

	/**
	 * @return a new object of class '<em>Transport Layer Security Config</em>'.
	 * 
	 * @lifecycle internal
	 */
	public TransportLayerSecurityConfig createTransportLayerSecurityConfig();

	/**
	 * @return a new object of class '<em>Web Service Security Config</em>'.
	 * 
	 * @lifecycle internal
	 */
	public WebServiceSecurityConfig createWebServiceSecurityConfig();

	/**
	 * @return a new object of class '<em>XML Digital Signature Config</em>'.
	 * @lifecycle internal
	 */
	public XMLDigitalSignatureConfig createXMLDigitalSignatureConfig();

	/**
	 * @return a new object of class '<em>XML Encryption Config</em>'.
	 * 
	 * @lifecycle internal
	 */
	public XMLEncryptionConfig createXMLEncryptionConfig();

	/**
	 * @return the package supported by this factory.
	 * @lifecycle internal
	 */
	public IntegrationPackage getIntegrationPackage();
}
