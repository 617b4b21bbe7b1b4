/*
 * Settings for signing a SOAP message: the alias and password of the signing key in the keystore,
 * plus the canonicalization, digest, transform and algorithm names, each stored as a string.
 */
package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * The key and algorithms used to sign a SOAP message.
 */
public interface XMLDigitalSignatureConfig extends EObject
{
	public String getKeyAlias();

	public void setKeyAlias(String newKeyAlias);

	public String getKeyPassword();

	public void setKeyPassword(String newKeyPassword);

	public String getCanonicalizationMethod();

	public void setCanonicalizationMethod(String newCanonicalizationMethod);

	public String getMessageDigestMethod();

	public void setMessageDigestMethod(String newMessageDigestMethod);

	public String getTransformAlgorithm();

	public void setTransformAlgorithm(String newTransformAlgorithm);

	public String getEncryptionAlgorithm();

	public void setEncryptionAlgorithm(String newEncryptionAlgorithm);
}
