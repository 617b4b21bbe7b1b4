package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * The WS-Security settings of a web service call: a username token, XML encryption, XML
 * digital signature, and the WS-Security spec level (the wsse namespace URI).
 */
public interface WebServiceSecurityConfig extends EObject
{
	public boolean isRequiredBasicAuth();

	public void setRequiredBasicAuth(boolean newRequiredBasicAuth);

	public BasicAuth getBasicAuth();

	public void setBasicAuth(BasicAuth newBasicAuth);

	public XMLEncryptionConfig getXmlEncryptionConfig();

	public void setXmlEncryptionConfig(XMLEncryptionConfig newXmlEncryptionConfig);

	public XMLDigitalSignatureConfig getXmlDigitalSignatureConfig();

	public void setXmlDigitalSignatureConfig(XMLDigitalSignatureConfig newXmlDigitalSignatureConfig);

	public String getSpecLevel();

	public void setSpecLevel(String newSpecLevel);
}
