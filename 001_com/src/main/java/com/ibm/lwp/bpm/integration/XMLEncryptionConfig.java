package com.ibm.lwp.bpm.integration;

import org.eclipse.emf.ecore.EObject;

/**
 * The key, algorithms and target (see security.Constants: USERNAME_TOKEN or BODY_CONTENT) used to
 * encrypt part of a SOAP message.
 */
public interface XMLEncryptionConfig extends EObject
{
	public String getAlias();

	public void setAlias(String newAlias);

	public String getPassword();

	public void setPassword(String newPassword);

	public String getDataEncryptionAlgorithm();

	public void setDataEncryptionAlgorithm(String newDataEncryptionAlgorithm);

	public String getKeyEncryptionAlgorithm();

	public void setKeyEncryptionAlgorithm(String newKeyEncryptionAlgorithm);

	public int getEncryptTarget();

	public void setEncryptTarget(int newEncryptTarget);
}
