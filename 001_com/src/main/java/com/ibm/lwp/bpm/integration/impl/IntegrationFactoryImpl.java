package com.ibm.lwp.bpm.integration.impl;

import com.ibm.lwp.bpm.integration.BasicAuth;
import com.ibm.lwp.bpm.integration.ConcreteTLSConfig;
import com.ibm.lwp.bpm.integration.ConcreteWSSConfig;
import com.ibm.lwp.bpm.integration.DataSourceAttr;
import com.ibm.lwp.bpm.integration.DataSourceInstanceAttr;
import com.ibm.lwp.bpm.integration.Input;
import com.ibm.lwp.bpm.integration.InputElement;
import com.ibm.lwp.bpm.integration.InputElementValue;
import com.ibm.lwp.bpm.integration.IntegrationFactory;
import com.ibm.lwp.bpm.integration.IntegrationPackage;
import com.ibm.lwp.bpm.integration.Operation;
import com.ibm.lwp.bpm.integration.OutputElement;
import com.ibm.lwp.bpm.integration.OutputElementValue;
import com.ibm.lwp.bpm.integration.SSLConfig;
import com.ibm.lwp.bpm.integration.TransportLayerSecurityConfig;
import com.ibm.lwp.bpm.integration.WebServiceSecurityConfig;
import com.ibm.lwp.bpm.integration.XMLDigitalSignatureConfig;
import com.ibm.lwp.bpm.integration.XMLEncryptionConfig;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class IntegrationFactoryImpl extends EFactoryImpl implements IntegrationFactory {
  public static final String COPYRIGHT = "Licensed Materials - Property of ExampleCo, 5724-S28, \u00a9 Copyright ExampleCo 2004 - 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo."; //$NON-NLS-1$

  /**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public IntegrationFactoryImpl() {
		super();
	}

	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createBasicAuth();
			case 1: return createConcreteTLSConfig();
			case 2: return createConcreteWSSConfig();
			case 3: return createDataSourceAttr();
			case 4: return createDataSourceInstanceAttr();
			case 5: return createInput();
			case 6: return createInputElement();
			case 7: return createInputElementValue();
			case 8: return createOperation();
			case 9: return createOutputElement();
			case 10: return createOutputElementValue();
			case 11: return createSSLConfig();
			case 12: return createTransportLayerSecurityConfig();
			case 13: return createWebServiceSecurityConfig();
			case 14: return createXMLDigitalSignatureConfig();
			case 15: return createXMLEncryptionConfig();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 16:
				return XSDFactory.eINSTANCE.createXSDSimpleTypeDefinition();
			case 17:
				return createJavaObjectFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 16:
				return convertSimpleTypeDefinitionToString(eDataType, instanceValue);
			case 17:
				return convertJavaObjectToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public BasicAuth createBasicAuth() {
		BasicAuthImpl basicAuth = new BasicAuthImpl();
		return basicAuth;
	}

	public ConcreteTLSConfig createConcreteTLSConfig() {
		ConcreteTLSConfigImpl concreteTLSConfig = new ConcreteTLSConfigImpl();
		return concreteTLSConfig;
	}

	public ConcreteWSSConfig createConcreteWSSConfig() {
		ConcreteWSSConfigImpl concreteWSSConfig = new ConcreteWSSConfigImpl();
		return concreteWSSConfig;
	}

	public DataSourceAttr createDataSourceAttr() {
		DataSourceAttrImpl dataSourceAttr = new DataSourceAttrImpl();
		return dataSourceAttr;
	}

	public DataSourceInstanceAttr createDataSourceInstanceAttr() {
		DataSourceInstanceAttrImpl dataSourceInstanceAttr = new DataSourceInstanceAttrImpl();
		return dataSourceInstanceAttr;
	}

	public Input createInput() {
		InputImpl input = new InputImpl();
		return input;
	}

	public InputElement createInputElement() {
		InputElementImpl inputElement = new InputElementImpl();
		return inputElement;
	}

	public InputElementValue createInputElementValue() {
		InputElementValueImpl inputElementValue = new InputElementValueImpl();
		return inputElementValue;
	}

	public Operation createOperation() {
		OperationImpl operation = new OperationImpl();
		return operation;
	}

	public OutputElement createOutputElement() {
		OutputElementImpl outputElement = new OutputElementImpl();
		return outputElement;
	}

	public OutputElementValue createOutputElementValue() {
		OutputElementValueImpl outputElementValue = new OutputElementValueImpl();
		return outputElementValue;
	}

	public SSLConfig createSSLConfig() {
		SSLConfigImpl sslConfig = new SSLConfigImpl();
		return sslConfig;
	}

	public TransportLayerSecurityConfig createTransportLayerSecurityConfig() {
		TransportLayerSecurityConfigImpl transportLayerSecurityConfig = new TransportLayerSecurityConfigImpl();
		return transportLayerSecurityConfig;
	}

	public WebServiceSecurityConfig createWebServiceSecurityConfig() {
		WebServiceSecurityConfigImpl webServiceSecurityConfig = new WebServiceSecurityConfigImpl();
		return webServiceSecurityConfig;
	}

	public XMLDigitalSignatureConfig createXMLDigitalSignatureConfig() {
		XMLDigitalSignatureConfigImpl xmlDigitalSignatureConfig = new XMLDigitalSignatureConfigImpl();
		return xmlDigitalSignatureConfig;
	}

	public XMLEncryptionConfig createXMLEncryptionConfig() {
		XMLEncryptionConfigImpl xmlEncryptionConfig = new XMLEncryptionConfigImpl();
		return xmlEncryptionConfig;
	}

	public XSDSimpleTypeDefinition createSimpleTypeDefinitionFromString(EDataType eDataType, String initialValue) {
		return null;
	}

	public String convertSimpleTypeDefinitionToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public Object createJavaObjectFromString(EDataType eDataType, String initialValue) {
		return initialValue;
	}

	public String convertJavaObjectToString(EDataType eDataType, Object instanceValue) {
		return instanceValue != null ? instanceValue.toString() : null;
	}

	public IntegrationPackage getIntegrationPackage() {
		return (IntegrationPackage)getEPackage();
	}

	public static IntegrationPackage getPackage() {
		return IntegrationPackage.eINSTANCE;
	}

} //IntegrationFactoryImpl
