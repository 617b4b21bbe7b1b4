package com.ibm.lwp.bpm.integration;

import com.ibm.lwp.bpm.integration.impl.IntegrationPackageImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * The metamodel of the integration model (data sources, their operations and security
 * configurations), registered under eNS_URI. The impls, the switch and the adapter factory reach
 * it through eINSTANCE.
 */
public interface IntegrationPackage extends EPackage
{
	public static final String eNAME = "com.ibm.lwp.bpm.integration";

	public static final String eNS_URI = "http:///com/ibm/lwp/bpm/integration.ecore";

	public static final String eNS_PREFIX = "com.ibm.lwp.bpm.integration";

	public static final IntegrationPackage eINSTANCE = IntegrationPackageImpl.init();

	public EClass getBasicAuth();

	public EClass getConcreteTLSConfig();

	public EClass getConcreteWSSConfig();

	public EClass getDataSourceAttr();

	public EClass getDataSourceInstanceAttr();

	public EClass getInput();

	public EClass getInputElement();

	public EClass getInputElementValue();

	public EClass getOperation();

	public EClass getOutputElement();

	public EClass getOutputElementValue();

	public EClass getSSLConfig();

	public EClass getTransportLayerSecurityConfig();

	public EClass getWebServiceSecurityConfig();

	public EClass getXMLDigitalSignatureConfig();

	public EClass getXMLEncryptionConfig();

	public IntegrationFactory getIntegrationFactory();
}
